/*
 * Watchdog for one tag connection: setTimeout arms a delayed abort on a background handler,
 * noteActivity pushes it back and cancel disarms it. All instances share one lazily started
 * handler thread, but each posts its own timeoutTask, so removing callbacks affects only that
 * instance's timeout.
 */
package com.talvario.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

/**
 * Ends a tag connection that goes quiet: if no activity is noted within the timeout, the
 * connection is aborted. Each activity restarts the timeout.
 */
class TagActivityTracker {
    private static Handler handler;

    private final TagConnectionManager connection;
    private final Runnable timeoutTask;
    private long timeoutMs = 0;
    private String what = "";

    TagActivityTracker(@NonNull TagConnectionManager connection) {
        this.connection = connection;
        this.timeoutTask = () -> {
            CLog.w("TagActivityTracker", "no activity for " + timeoutMs + " ms after " + what);
            connection.abort();
        };
        // The class lock ensures a single handler thread is created even when trackers are built
        // concurrently.
        synchronized (TagActivityTracker.class) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("TagActivityTracker");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }
    }

    /** Starts (or restarts) the timeout. */
    public synchronized void setTimeout(int timeoutMs, @NonNull String what) {
        this.timeoutMs = timeoutMs;
        this.what = what;
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, timeoutMs);
    }

    /** Something happened on the connection; the running timeout starts over. */
    public synchronized void noteActivity(@NonNull String what) {
        // A timeoutMs of 0 means disarmed, so activity after cancel starts no timer. Armed with
        // 5000 at t=0 and active at t=3000, the abort moves to t=8000.
        if (timeoutMs > 0) {
            this.what = what;
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeoutMs);
        }
    }

    public synchronized void cancel() {
        timeoutMs = 0;
        handler.removeCallbacks(timeoutTask);
    }
}
