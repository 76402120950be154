/*
 * Stores longs and json objects under string keys in one private SharedPreferences file. Reads go
 * straight to that file, and writes use apply, which updates memory at once and saves to disk in
 * the background. Json objects are kept as their string form and rebuilt when read.
 */
package com.kochava.core.storage.prefs.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;

/**
 * Keeps the values in the SharedPreferences file of the given name.
 */
@AnyThread
public final class StoragePrefs implements StoragePrefsApi
{
    private final @NonNull SharedPreferences prefs;

    private StoragePrefs(final @NonNull SharedPreferences prefs)
    {
        this.prefs = prefs;
    }

    /**
     * @param taskManager Not read: writes are handed to SharedPreferences, which saves them in the background.
     */
    public static @NonNull StoragePrefsApi build(final @NonNull Context context, final @NonNull TaskManagerApi taskManager, final @NonNull String name)
    {
        return new StoragePrefs(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @Override
    public long getLong(final @NonNull String key, final long fallback)
    {
        // SharedPreferences throws ClassCastException here if the key holds a value of another
        // type.
        return prefs.getLong(key, fallback);
    }

    @Override
    public void setLong(final @NonNull String key, final long value)
    {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public @Nullable JsonObjectApi getJsonObject(final @NonNull String key, final boolean emptyWhenMissing)
    {
        // Only an absent key reaches the null branch; any stored text, even "{}", is passed on to
        // be parsed.
        final String text = prefs.getString(key, null);
        if (text == null) {
            return emptyWhenMissing ? JsonObject.build() : null;
        }
        return JsonObject.buildWithString(text);
    }

    @Override
    public void setJsonObject(final @NonNull String key, final @NonNull JsonObjectApi value)
    {
        prefs.edit().putString(key, value.toString()).apply();
    }

    @Override
    public void shutdown(final boolean isUninstalled)
    {
        if (isUninstalled) {
            // Clears every key in this file, not only the keys this class wrote.
            prefs.edit().clear().apply();
        }
    }
}
