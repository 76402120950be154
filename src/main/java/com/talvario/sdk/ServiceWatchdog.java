/*
 * Detects an unclean service end by persisting a start timestamp that only cancel removes.
 * notifyWatchdog must run when the service comes up and cancel on its deliberate shutdown; a mark
 * found at the next start means cancel never ran.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.util.Sp;

/**
 * Notices when the service was stopped without going through its own shutdown (e.g. killed with
 * the process): a running service leaves a mark that its shutdown removes.
 */
@SuppressLint("StaticFieldLeak")
class ServiceWatchdog {
    private static final String KEY = "service_watchdog_ts";
    private static ServiceWatchdog instance;
    private final Context context;

    private ServiceWatchdog(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized ServiceWatchdog get(@NonNull Context context) {
        if (instance == null) {
            instance = new ServiceWatchdog(context);
        }
        return instance;
    }

    /** The service is up; an earlier mark means it last ended unexpectedly. */
    public void notifyWatchdog() {
        // Read before the new mark is written: a stored 5000 left by a killed run is logged, then
        // replaced by the current time; after a clean cancel the read gives 0 and nothing is
        // logged.
        long previous = Sp.getPersisted(context).getLong(KEY, 0);
        if (previous != 0) {
            CLog.w("ServiceWatchdog", "service ended unexpectedly after " + previous);
        }
        Sp.getPersisted(context).edit().putLong(KEY, Clock.now()).apply();
    }

    /** The service is stopping on purpose. */
    public void cancel() {
        Sp.getPersisted(context).edit().remove(KEY).apply();
    }
}
