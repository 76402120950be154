/*
 * Holds the Entitlements start data, the cached config response and the report queue, all loaded
 * from preferences storage on a worker thread. loadProfile reads everything into locals first and
 * then publishes it all at once under the object's monitor. Each getter, setConfig and
 * shutdownProfile first calls the inherited waitUntilLoaded with a 5000 ms limit, then takes the
 * lock. On an uninstall, shutdownProfile shuts down both stores and resets the in-memory values to
 * their initial defaults.
 */
package com.kochava.entitlements.profile.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.core.storage.prefs.internal.StoragePrefs;
import com.kochava.core.storage.prefs.internal.StoragePrefsApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.entitlements.config.internal.ConfigResponse;
import com.kochava.entitlements.config.internal.ConfigResponseApi;
import com.kochava.entitlements.report.internal.ReportQueue;
import com.kochava.entitlements.report.internal.ReportQueueApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class Profile
        extends com.kochava.core.profile.internal.Profile
        implements ProfileApi
{
    /**
     * Time of this start; it is stored as the first start time only when storage has no saved
     * value.
     */
    private final long startTimeMillis;
    private long firstStartTimeMillis = 0;
    private long startCount = 0;

    /**
     * prefs and reportQueue stay null until loadProfile assigns them.
     */
    private @Nullable StoragePrefsApi prefs = null;
    private @Nullable ReportQueueApi reportQueue = null;
    /**
     * An empty-JSON config, used before the load and again after an uninstall shutdown.
     */
    private @NonNull ConfigResponseApi config = ConfigResponse.buildWithJson(JsonObject.build());

    private Profile(
            final @NonNull Context context,
            final @NonNull TaskManagerApi taskManager,
            final long startTimeMillis)
    {
        super(context, taskManager);
        this.startTimeMillis = startTimeMillis;
    }

    @Contract(pure = true, value = "_, _, _ -> new")
    public static @NonNull ProfileApi build(
            final @NonNull Context context,
            final @NonNull TaskManagerApi taskManager,
            final long startTimeMillis)
    {
        return new Profile(context, taskManager, startTimeMillis);
    }

    @Override
    @Contract(pure = true)
    public final @NonNull ConfigResponseApi getConfig() throws ProfileLoadException
    {
        waitUntilLoaded(5000);
        synchronized (this) {
            return config;
        }
    }

    @Override
    @Contract(pure = true)
    public final long getFirstStartTimeMillis()
    {
        waitUntilLoaded(5000);
        synchronized (this) {
            return firstStartTimeMillis;
        }
    }

    @Override
    @Contract(pure = true)
    public final @NonNull ReportQueueApi getReportQueue() throws ProfileLoadException
    {
        waitUntilLoaded(5000);
        synchronized (this) {
            return reportQueue;
        }
    }

    @Override
    @Contract(pure = true)
    public final long getStartCount()
    {
        waitUntilLoaded(5000);
        synchronized (this) {
            return startCount;
        }
    }

    @Override
    @Contract(pure = true)
    public final boolean isFirstStart()
    {
        waitUntilLoaded(5000);
        synchronized (this) {
            return startCount == 1;
        }
    }

    @Override
    @WorkerThread
    public final void loadProfile()
    {
        final StoragePrefsApi prefs = StoragePrefs.build(context, taskManager, "com.kochava.entitlements.entitlements.profile");

        final ReportQueueApi reportQueue = ReportQueue.buildWithMaxLength(context, taskManager, "com.kochava.entitlements.entitlements.profile.reportqueue", 100);

        // A saved value wins. On the first run the key is absent, so startTimeMillis is stored and
        // kept for every later start.
        final long firstStartTimeMillis = prefs.getLong("first_start_time_millis", startTimeMillis);

        prefs.setLong("first_start_time_millis", firstStartTimeMillis);

        // Each load adds one to the stored count; for example, a stored 2 becomes 3, and a missing
        // value becomes 1, which is what isFirstStart checks for.
        final long startCount = prefs.getLong("start_count", 0) + 1;

        prefs.setLong("start_count", startCount);

        final JsonObjectApi configJson = prefs.getJsonObject("config_response", true);
        final ConfigResponseApi config = ConfigResponse.buildWithJson(configJson);

        // All fields are assigned together after the storage reads, so a locked reader never sees
        // a mix of old and new values.
        synchronized (this) {
            this.prefs = prefs;
            this.reportQueue = reportQueue;
            this.firstStartTimeMillis = firstStartTimeMillis;
            this.startCount = startCount;
            this.config = config;
        }
    }

    @Override
    public final void setConfig(final @NonNull ConfigResponseApi config) throws ProfileLoadException
    {
        waitUntilLoaded(5000);
        synchronized (this) {
            this.config = config;

            // The new config is saved under the same key that loadProfile reads, so it is restored
            // on the next start.
            prefs.setJsonObject("config_response", config.toJson());
        }
    }

    @Override
    public final void shutdownProfile(final boolean isUninstalled) throws ProfileLoadException
    {
        waitUntilLoaded(5000);
        synchronized (this) {
            prefs.shutdown(isUninstalled);
            reportQueue.shutdown(isUninstalled);

            // Only an uninstall clears the start counts and the config in memory; a plain shutdown
            // keeps them.
            if (isUninstalled) {
                firstStartTimeMillis = 0;
                startCount = 0;
                config = ConfigResponse.buildWithJson(JsonObject.build());
            }
        }
    }
}
