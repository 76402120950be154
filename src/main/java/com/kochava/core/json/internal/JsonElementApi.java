/*
 * Read-only view of one json value: its type and its object form.
 */
package com.kochava.core.json.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * A single json value of any type. toString gives its json text.
 */
@AnyThread
public interface JsonElementApi
{
    @NonNull JsonType getType();

    /**
     * @return The object this element holds, or a new empty object when it holds another type.
     */
    @NonNull JsonObjectApi asJsonObject();
}
