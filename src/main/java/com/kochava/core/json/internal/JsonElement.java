/*
 * Wraps one org.json value so that callers never handle org.json types directly. JsonObject and
 * JsonParser reach the wrapped value through the package-private field.
 */
package com.kochava.core.json.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@AnyThread
public final class JsonElement implements JsonElementApi
{
    /**
     * A value as org.json holds it: JSONObject, JSONArray, String, Boolean, Number or JSONObject.NULL.
     */
    final @NonNull Object value;

    private JsonElement(final @NonNull Object value)
    {
        this.value = value;
    }

    /**
     * Wraps a String, Boolean, Number, JsonObjectApi or null.
     */
    public static @NonNull JsonElementApi fromObject(final @Nullable Object value)
    {
        // The element wraps the same JSONObject as the JsonObject, so changes made through either
        // one show in both.
        if (value instanceof JsonObject) {
            return new JsonElement(((JsonObject) value).json);
        }
        // Null becomes JSONObject.NULL, so value itself is never null.
        return new JsonElement(value == null ? JSONObject.NULL : value);
    }

    public static @NonNull JsonElementApi fromJsonObject(final @NonNull JsonObjectApi jsonObject)
    {
        return fromObject(jsonObject);
    }

    /**
     * @return The parsed value of the json text, or null when the text is not json.
     */
    public static @Nullable JsonElementApi parse(final @NonNull String text)
    {
        try {
            final JSONTokener tokener = new JSONTokener(text);
            // nextValue reads just one value. For "1 2" it reads 1, then nextClean finds '2' and
            // the text is refused. For "{}" nextClean reaches the end and returns 0.
            final Object value = tokener.nextValue();
            // Anything left after the first value makes the text invalid.
            if (tokener.nextClean() != 0) {
                return null;
            }
            return new JsonElement(value);
        } catch (final JSONException e) {
            return null;
        }
    }

    @Override
    public @NonNull JsonType getType()
    {
        if (value instanceof JSONObject) {
            return JsonType.JsonObject;
        } else if (value instanceof JSONArray) {
            return JsonType.JsonArray;
        } else if (value instanceof String) {
            return JsonType.String;
        } else if (value instanceof Boolean) {
            return JsonType.Boolean;
        } else if (value instanceof Number) {
            return JsonType.Number;
        }
        // JSONObject.NULL, and any type not matched above, report Null.
        return JsonType.Null;
    }

    @Override
    public @NonNull JsonObjectApi asJsonObject()
    {
        // An object element wraps its own JSONObject, so changes show in the element too. Any
        // other type gives an unconnected empty object.
        return value instanceof JSONObject ? new JsonObject((JSONObject) value) : JsonObject.build();
    }

    @Override
    public @NonNull String toString()
    {
        // Strings are quoted and escaped, so abc prints as "abc". Objects, arrays, numbers and
        // booleans already print as json text.
        return value instanceof String ? JSONObject.quote((String) value) : value.toString();
    }
}
