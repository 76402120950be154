/*
 * Downloads a flat map of settings from the server, copies every entry into the SDK preferences,
 * then broadcasts CONFIGURATION_CHANGED so readers can reload. Callers use get() to reach the
 * single shared instance. fetch(boolean, boolean) queues the work on a one-thread executor, while
 * fetch() runs it on the caller's thread. The fetch time stored under config_fetch_ts is what
 * isFetchNeeded compares against. It is written only after a successful fetch, so a failed one is
 * tried again on the next call.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.util.Sp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Fetches the server config (a flat map of settings) and stores each value in the SDK
 * preferences, where the configuration getters read it. A fetch is due once a day.
 */
@SuppressLint("StaticFieldLeak")
class ConfigFetcher {
    private static final String TAG = "ConfigFetcher";
    private static final String FETCH_TS_KEY = "config_fetch_ts";
    private static final long FETCH_INTERVAL_MS = TimeUnit.HOURS.toMillis(24);
    private static ConfigFetcher instance;

    private final Context context;
    /**
     * One worker thread, so queued background fetches run one after another in the order they were
     * called.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ConfigFetcher(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized ConfigFetcher get(@NonNull Context context) {
        if (instance == null) {
            instance = new ConfigFetcher(context);
        }
        return instance;
    }

    public boolean isFetchNeeded() {
        long last = Sp.get(context).getLong(FETCH_TS_KEY, 0);
        long now = Clock.now();
        // Due after 24 hours: a last fetch at 10:00 and a check at 10:00 the next day gives
        // exactly FETCH_INTERVAL_MS, which is due. A never-stored time of 0 is due as well, and so
        // is a clock set back before the last fetch.
        return now - last >= FETCH_INTERVAL_MS || now < last;
    }

    /**
     * Fetches in the background.
     *
     * @param tryStartPeriodicFetch also start the recurring sync, which fetches when due
     * @param clearCache fetch even if the last fetch is recent
     */
    public void fetch(boolean tryStartPeriodicFetch, boolean clearCache) {
        executor.execute(() -> {
            if (clearCache || isFetchNeeded()) {
                fetch();
            }
            // Scheduling runs after the fetch in the same task, and only for a signed-in user.
            if (tryStartPeriodicFetch && UserManager.get(context).isAuthenticated()) {
                Syncher.get(context).scheduleSync(true);
            }
        });
    }

    /** Fetches now, on the calling thread. */
    public synchronized boolean fetch() {
        // Synchronized, so two callers never write the map at the same time; on any failure it
        // returns false and leaves the preferences untouched.
        AppServerGetConfigTask task = new AppServerGetConfigTask(context);
        if (task.makeRequest() != NetworkResultStatus.SUCCESS || task.getResponse() == null) {
            CLog.w(TAG, "fetch failed code=" + task.getCode());
            return false;
        }
        HashMap<String, String> config = task.getResponse();
        // Keys are stored exactly as the server sent them, every value as a string.
        SharedPreferences.Editor editor = Sp.get(context).edit();
        for (Map.Entry<String, String> e : config.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        // The timestamp goes into the same edit as the settings, so both are applied together.
        editor.putLong(FETCH_TS_KEY, Clock.now()).apply();
        CLog.i(TAG, "fetched " + config.size() + " settings");
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.talvario.action.CONFIGURATION_CHANGED"));
        return true;
    }
}
