/*
 * Write interface for a json object: each setter replaces any existing value under the key.
 */
package com.kochava.core.json.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * A mutable json object. toString gives its json text.
 */
@AnyThread
public interface JsonObjectApi
{
    void setBoolean(@NonNull String key, boolean value);

    void setLong(@NonNull String key, long value);

    void setJsonElement(@NonNull String key, @NonNull JsonElementApi value);
}
