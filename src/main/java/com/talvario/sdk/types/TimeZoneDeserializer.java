/*
 * Gson reader that turns a zone id string into a TimeZone, pairing with TimeZoneSerializer's id
 * output. A missing or JSON-null value gives null, not GMT.
 */
package com.talvario.sdk.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.TimeZone;

/** Reads a time zone id; an unknown id gives GMT, as TimeZone.getTimeZone does. */
public class TimeZoneDeserializer implements JsonDeserializer<TimeZone> {
    @Override
    public TimeZone deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return json == null || json.isJsonNull() ? null : TimeZone.getTimeZone(json.getAsString());
    }
}
