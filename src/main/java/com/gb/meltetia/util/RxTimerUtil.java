package com.gb.meltetia.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * One shared repeating timer. Callers cancel the running one before starting another, as the
 * matching card does.
 */
public class RxTimerUtil {

    private static Disposable sDisposable;

    /**
     * Calls next on the main thread every milliseconds ms, with the tick count from 0.
     */
    public static void interval(long milliseconds, final IRxNext next) {
        sDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                });
    }

    /**
     * Stops the running timer, if any.
     */
    public static void cancel() {
        if (sDisposable != null && !sDisposable.isDisposed()) {
            sDisposable.dispose();
        }
        sDisposable = null;
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
