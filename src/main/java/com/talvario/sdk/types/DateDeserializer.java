/*
 * Gson adapter that maps a JSON null to a null Date, a JSON number to that many epoch
 * milliseconds, and a string to the first pattern in FORMATS that parses it. If none parses, a
 * JsonParseException ends the whole read.
 */
package com.talvario.sdk.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads dates given as epoch milliseconds, ISO 8601 date-times (with or without fraction, "Z" or
 * an offset) or plain dates (yyyy-MM-dd, taken as UTC midnight).
 */
public class DateDeserializer implements JsonDeserializer<Date> {
    /**
     * Tried from most to least specific: "2024-01-02T03:04:05Z" fails the first pattern, which
     * needs ".SSS", and parses with the second as 03:04:05 UTC.
     */
    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            return new Date(json.getAsLong());
        }
        String text = json.getAsString().trim();
        for (String pattern : FORMATS) {
            // A fresh format per pattern, since SimpleDateFormat is not thread-safe; UTC applies
            // only to patterns without an offset, and strict parsing rejects values such as month
            // 13.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        throw new JsonParseException("Unparseable date: " + text);
    }
}
