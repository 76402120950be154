/*
 * Stand-in for the Kochava Tracker analytics SDK (com.kochava.tracker), which no registry serves.
 * Only the members the app calls. Events go to the device log; smart links would be resolved on the
 * maker's server, which can't be had, so every link resolves to no destination.
 */
package com.kochava.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.log.LogLevel;

import java.util.UUID;

public final class Tracker
{
    private static final String TAG = "KVA/Tracker";
    private static final Tracker instance = new Tracker();

    private @Nullable LogLevel logLevel = null;
    private @NonNull String deviceId = "";

    private Tracker()
    {
    }

    public static @NonNull Tracker getInstance()
    {
        return instance;
    }

    public synchronized void setLogLevel(final @NonNull LogLevel logLevel)
    {
        this.logLevel = logLevel;
    }

    /**
     * Starts once with a non-blank app GUID. The device id is made on the first start and kept.
     */
    public synchronized void startWithAppGuid(final @NonNull Context context, final @Nullable String appGuid)
    {
        if (appGuid == null || appGuid.trim().isEmpty() || !deviceId.isEmpty()) {
            Log.w(TAG, "startWithAppGuid ignored: blank app GUID or already started");
            return;
        }
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("kochava_tracker_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = "KA" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        deviceId = id;
    }

    /**
     * @return The id of this install, empty before the tracker has started.
     */
    public synchronized @NonNull String getDeviceId()
    {
        return deviceId;
    }

    /**
     * Calls the listener on the main thread with the link's destination: always empty here.
     */
    public void processDeeplink(final @Nullable String deeplink, final @NonNull ProcessedDeeplinkListener listener)
    {
        new Handler(Looper.getMainLooper()).post(() -> listener.onProcessedDeeplink(new ProcessedDeeplink("")));
    }

    /**
     * Writes a sent event to the log once the tracker has started with a log level.
     */
    public synchronized void logEvent(final @NonNull String text)
    {
        if (!deviceId.isEmpty() && logLevel != null) {
            Log.i(TAG, "event " + text);
        }
    }

    public interface ProcessedDeeplinkListener
    {
        void onProcessedDeeplink(@NonNull ProcessedDeeplink deeplink);
    }

    public static final class ProcessedDeeplink
    {
        private final @NonNull String destination;

        ProcessedDeeplink(final @NonNull String destination)
        {
            this.destination = destination;
        }

        public @NonNull String getDestination()
        {
            return destination;
        }
    }
}
