/*
 * Wraps a Guava AsyncEventBus whose executor posts each delivery to the main looper, so subscriber
 * methods run on the main thread whichever thread calls post.
 */
package com.drarerex.frame.provider.event;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;

import java.util.concurrent.Executor;

public class EventBusManager {
    private final EventBus bus;

    public EventBusManager() {
        // delivers events on the main thread
        bus = new AsyncEventBus(new Executor() {
            // Created lazily on the first delivery and reused for every later one.
            private Handler handler;
            @Override
            public void execute(@NonNull Runnable r) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(r);
            }
        });
    }

    public void post(Object object) {
        bus.post(object);
    }

    public void register(Object object) {
        bus.register(object);
    }

    public void unregister(Object object) {
        bus.unregister(object);
    }
}
