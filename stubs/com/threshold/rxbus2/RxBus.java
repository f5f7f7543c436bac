// Stand-in for RxBus2 (com.threshold.rxbus2), written for this app: only the members the app calls.
package com.threshold.rxbus2;

import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus over an RxJava subject. register(subscriber) subscribes every {@link RxSubscribe}
 * method of the subscriber's class (and its app superclasses) to the events assignable to its one
 * parameter, delivered on the thread the annotation names. Sticky events (the latest of each
 * class) are also delivered to subscribers that register later.
 */
public class RxBus {

    private static volatile RxBus defaultBus;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    private final Map<Object, CompositeDisposable> subscriptions = new IdentityHashMap<>();

    public static RxBus getDefault() {
        if (defaultBus == null) {
            synchronized (RxBus.class) {
                if (defaultBus == null) {
                    defaultBus = new RxBus();
                }
            }
        }
        return defaultBus;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        bus.onNext(event);
    }

    public synchronized void register(final Object subscriber) {
        if (subscriptions.containsKey(subscriber)) return;
        CompositeDisposable disposables = new CompositeDisposable();
        for (Class<?> c = subscriber.getClass(); c != null && !isPlatformClass(c); c = c.getSuperclass()) {
            for (final Method method : c.getDeclaredMethods()) {
                RxSubscribe annotation = method.getAnnotation(RxSubscribe.class);
                if (annotation == null || method.getParameterTypes().length != 1) continue;
                method.setAccessible(true);
                Class<?> eventType = method.getParameterTypes()[0];
                List<Object> sticky = new ArrayList<>();
                for (Object event : stickyEvents.values()) {
                    if (eventType.isInstance(event)) sticky.add(event);
                }
                disposables.add(Observable.fromIterable(sticky)
                        .concatWith(bus.ofType(eventType))
                        .observeOn(scheduler(annotation.observeOnThread()))
                        .subscribe(event -> invoke(method, subscriber, event)));
            }
        }
        subscriptions.put(subscriber, disposables);
    }

    public synchronized void unregister(Object subscriber) {
        CompositeDisposable disposables = subscriptions.remove(subscriber);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * This stub ignores the thread argument and always delivers on the Android main thread. The
     * RxBus2 library also names background threads in EventThread and maps each one to its
     * matching RxJava scheduler.
     */
    private static Scheduler scheduler(EventThread thread) {
        // MAIN is the only thread EventThread names.
        return AndroidSchedulers.mainThread();
    }

    private static void invoke(Method method, Object subscriber, Object event) throws Exception {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
        }
    }

    private static boolean isPlatformClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")
                || name.startsWith("kotlin.");
    }
}
