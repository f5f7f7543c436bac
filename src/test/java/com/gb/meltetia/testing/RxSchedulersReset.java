package com.gb.meltetia.testing;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Robolectric runs this after each test with the resets of its own shadows (it is listed in
 * META-INF/services/org.robolectric.internal.ShadowProvider and shadows nothing). RxJava's
 * schedulers outlive a test: a code countdown or the matching card's timer that a test's screen
 * started would go on setting text on that old screen while Robolectric sets up the next test.
 * Stopping the schedulers ends those timers; they start afresh for the next test.
 */
public final class RxSchedulersReset implements ShadowProvider {

    @Override
    public void reset(ClassTracker classTracker) {
        Schedulers.shutdown();
        Schedulers.start();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
