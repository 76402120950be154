/*
 * Stand-in for the Kochava Tracker SDK's event (com.kochava.tracker.events.Event): a name with custom
 * values, handed to the stand-in Tracker's log.
 */
package com.kochava.tracker.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

public final class Event
{
    private final @NonNull String eventName;
    private final @NonNull JSONObject data = new JSONObject();

    private Event(final @NonNull String eventName)
    {
        this.eventName = eventName;
    }

    public static @NonNull Event buildWithEventName(final @NonNull String eventName)
    {
        return new Event(eventName);
    }

    public @NonNull Event setCustomStringValue(final @NonNull String key, final @Nullable String value)
    {
        return put(key, value);
    }

    public @NonNull Event setCustomNumberValue(final @NonNull String key, final @Nullable Number value)
    {
        return put(key, value);
    }

    private @NonNull Event put(final @NonNull String key, final @Nullable Object value)
    {
        try {
            data.put(key, value);
        } catch (final JSONException ignore) {
            // A non-finite number is left out.
        }
        return this;
    }

    public void send()
    {
        Tracker.getInstance().logEvent(eventName + " " + data);
    }
}
