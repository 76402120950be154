/*
 * Checked failure from JsonParser; the message names the key or class involved.
 */
package com.kochava.core.json.internal;

import androidx.annotation.NonNull;

/**
 * Thrown when an object cannot be mapped to or from json.
 */
public final class JsonException extends Exception
{
    public JsonException(final @NonNull String message)
    {
        super(message);
    }
}
