package com.talvario.sdk.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads "error_code" names; unknown names become UNKNOWN instead of failing the whole body.
 */
public class AppServerErrorCodeDeserializer implements JsonDeserializer<AppServerErrorCode> {
    @Override
    public AppServerErrorCode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        try {
            return AppServerErrorCode.valueOf(json.getAsString().trim().toUpperCase(java.util.Locale.US));
        } catch (IllegalArgumentException | UnsupportedOperationException | IllegalStateException e) {
            return AppServerErrorCode.UNKNOWN;
        }
    }
}
