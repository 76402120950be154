/*
 * Wraps an org.json JSONObject behind a synchronized setter interface. JsonElement and JsonParser
 * share the wrapped object through the package-private field.
 */
package com.kochava.core.json.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

@AnyThread
public final class JsonObject implements JsonObjectApi
{
    /**
     * Shared with the rest of the package, which reads and writes it without taking this object's
     * lock.
     */
    final @NonNull JSONObject json;

    JsonObject(final @NonNull JSONObject json)
    {
        this.json = json;
    }

    public static @NonNull JsonObjectApi build()
    {
        return new JsonObject(new JSONObject());
    }

    /**
     * Text that is not a json object gives an empty object.
     */
    public static @NonNull JsonObjectApi buildWithString(final @NonNull String text)
    {
        try {
            return new JsonObject(new JSONObject(text));
        } catch (final JSONException e) {
            return build();
        }
    }

    @Override
    public synchronized void setBoolean(final @NonNull String key, final boolean value)
    {
        put(key, value);
    }

    @Override
    public synchronized void setLong(final @NonNull String key, final long value)
    {
        put(key, value);
    }

    @Override
    public synchronized void setJsonElement(final @NonNull String key, final @NonNull JsonElementApi value)
    {
        // Only JsonElement instances work here; any other implementation throws
        // ClassCastException. A value already under the key is replaced.
        put(key, ((JsonElement) value).value);
    }

    private void put(final @NonNull String key, final @NonNull Object value)
    {
        try {
            // A non-finite number makes put throw, and that exception is swallowed.
            json.put(key, value);
        } catch (final JSONException ignore) {
            // Only a non-finite number is refused; the key is left as it was.
        }
    }

    @Override
    public synchronized @NonNull String toString()
    {
        return json.toString();
    }
}
