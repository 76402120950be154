/*
 * Gives the whole SDK one shared Otto bus whose deliveries always run on the main thread.
 * getInstance hands out the single static instance, and the post override either delivers at once
 * or queues the delivery onto the main looper.
 */
package com.talvario.sdk.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The SDK's event bus (Otto). Events posted from any thread are delivered on the main thread, so
 * subscribers such as screens run where they may touch views.
 */
public class BusProvider {
    private static final Bus BUS = new MainThreadBus();

    @NonNull
    public static Bus getInstance() {
        return BUS;
    }

    private static class MainThreadBus extends Bus {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        MainThreadBus() {
            // ThreadEnforcer.ANY drops Otto's own thread check, so register, unregister and post
            // may be called from any thread; main-thread delivery comes from the post override
            // instead.
            super(ThreadEnforcer.ANY, "talvario");
        }

        @Override
        public void post(final Object event) {
            // From a background thread, delivery is queued and runs after post has returned; on
            // the main thread, subscribers run before post returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                mainHandler.post(() -> MainThreadBus.super.post(event));
            }
        }
    }
}
