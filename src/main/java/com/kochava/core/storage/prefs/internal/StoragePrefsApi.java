/*
 * Persistent key-value storage for longs and json objects: values are read with a fallback or an
 * empty default, written in place, and cleared when shut down on uninstall.
 */
package com.kochava.core.storage.prefs.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObjectApi;

/**
 * Persistent values under keys.
 */
@AnyThread
public interface StoragePrefsApi
{
    /**
     * Returns fallback when the key has no value.
     */
    long getLong(@NonNull String key, long fallback);

    void setLong(@NonNull String key, long value);

    /**
     * @return The stored object; when none is stored, an empty object if emptyWhenMissing, else null.
     */
    @Nullable JsonObjectApi getJsonObject(@NonNull String key, boolean emptyWhenMissing);

    void setJsonObject(@NonNull String key, @NonNull JsonObjectApi value);

    /**
     * @param isUninstalled True to delete every stored value.
     */
    void shutdown(boolean isUninstalled);
}
