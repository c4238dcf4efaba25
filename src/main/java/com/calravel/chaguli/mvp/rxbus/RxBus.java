/*
 * Delivers posted (tag, content) pairs to @Accept methods of registered objects, choosing targets
 * by the content's runtime type alone; the tag is passed through but never filters. register makes
 * one subscription per matching method and unregister disposes of them. A PublishSubject keeps no
 * history, so an object never sees posts made before it registered.
 */
package com.calravel.chaguli.mvp.rxbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calravel.chaguli.accept.Accept;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus: post(tag, content) reaches, on the main thread, every registered method marked
 * {@link Accept} with parameters (Object tag, T content) where content is a T.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    /**
     * The serialized wrapper lets post run from several threads without overlapping onNext calls.
     */
    private final Subject<Object[], Object[]> bus = new SerializedSubject<>(PublishSubject.<Object[]>create());
    /**
     * Holds each subscriber strongly until unregister.
     */
    private final Map<Object, List<Subscription>> subscriptions = new HashMap<>();

    public static RxBus get() {
        return instance;
    }

    public void post(Object tag, Object content) {
        bus.onNext(new Object[]{tag, content});
    }

    public synchronized void register(Object subscriber) {
        if (subscriptions.containsKey(subscriber)) return;
        List<Subscription> list = new ArrayList<>();
        // Superclass methods count too, and getDeclaredMethods includes private ones, hence
        // setAccessible below.
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (!m.isAnnotationPresent(Accept.class) || types.length != 2) continue;
                m.setAccessible(true);
                Class<?> type = box(types[1]);
                // For example, post("t", 5) sends an Integer: a method (Object, int) is boxed to
                // Integer and matches, while (Object, Long) does not. Null content reaches nobody.
                list.add(bus.filter(e -> e[1] != null && type.isInstance(e[1]))
                        .subscribe(e -> onMain(() -> invoke(m, subscriber, e))));
            }
        }
        subscriptions.put(subscriber, list);
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> list = subscriptions.remove(subscriber);
        if (list != null) for (Subscription s : list) s.unsubscribe();
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    private void invoke(Method m, Object subscriber, Object[] e) {
        // A delivery queued for the main thread can run after unregister, and this check drops it
        // then; the lock is released before the method is called.
        synchronized (this) {
            if (!subscriptions.containsKey(subscriber)) return;
        }
        try {
            // Failures, including a first parameter of the wrong type or an exception thrown by
            // the method, are logged and never reach the poster.
            m.invoke(subscriber, e[0], e[1]);
        } catch (Exception ex) {
            Log.e("RxBus", "deliver to " + m, ex);
        }
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        // byte, short and char fall back to Object.class, which matches any non-null content.
        return Object.class;
    }
}
