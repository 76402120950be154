/*
 * Carries one named event for the log, with optional JSON data that can be dropped to keep a line
 * short. data and truncated are mutable, so truncate changes the event in place and toString shows
 * the change afterwards.
 */
package com.talvario.sdk.clog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/**
 * A named event with its data, written as the "event" field of a JSON log line.
 */
public class JsonEntryEvent {
    @NonNull public final String name;
    @Nullable public JsonObject data;
    public boolean truncated = false;

    public JsonEntryEvent(@NonNull String name, @Nullable JsonObject data) {
        this.name = name;
        this.data = data;
    }

    /**
     * Drops the event data to shorten the line; the name stays. The amount is the number of
     * characters the line is over its limit.
     */
    public void truncate(int amountTooLong) {
        data = null;
        truncated = true;
    }

    @Override
    public String toString() {
        // For name "sync", after truncate this gives "{name=sync, data=null, truncated}".
        return "{name=" + name + ", data=" + data + (truncated ? ", truncated" : "") + "}";
    }
}
