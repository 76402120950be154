/*
 * Builds the Gson configuration for server and engine JSON: custom adapters for dates, time zones,
 * error codes and error bodies, plus snake_case field names, so a Java field sessionId maps to
 * session_id. getGson shares one lazily built instance, while getBuilder returns a fresh builder
 * on every call so callers can add settings without touching the shared one.
 */
package com.talvario.sdk.util;

import androidx.annotation.NonNull;

import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerErrorCodeDeserializer;
import com.talvario.sdk.types.AppServerErrorInfo;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.DateDeserializer;
import com.talvario.sdk.types.DateSerializer;
import com.talvario.sdk.types.TimeZoneDeserializer;
import com.talvario.sdk.types.TimeZoneSerializer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.TimeZone;

/**
 * The Gson used for server bodies and engine JSON: snake_case field names, ISO dates, time zone
 * ids and server error codes.
 */
public class GsonHelper {
    private static Gson gson;

    @NonNull
    public static synchronized Gson getGson() {
        // Synchronized so concurrent first calls build only one instance; later calls return that
        // same instance.
        if (gson == null) {
            gson = getBuilder().create();
        }
        return gson;
    }

    /** A fresh builder with the SDK's adapters, for callers that need extra settings. */
    @NonNull
    public static GsonBuilder getBuilder() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Date.class, new DateSerializer())
                .registerTypeAdapter(TimeZone.class, new TimeZoneDeserializer())
                .registerTypeAdapter(TimeZone.class, new TimeZoneSerializer())
                .registerTypeAdapter(AppServerErrorCode.class, new AppServerErrorCodeDeserializer())
                .registerTypeAdapter(AppServerResponseException.class, errorDeserializer)
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    }

    /**
     * Server error bodies ({"error_code": ..., "error_message": ...}) become exceptions without
     * reflecting into Throwable's own fields. A body without error_code gives an exception whose
     * errorCode is null, which callers treat as "not an error body".
     */
    private static final JsonDeserializer<AppServerResponseException> errorDeserializer = (json, type, ctx) -> {
        // The body must be a JSON object; error_code is decoded through the registered
        // AppServerErrorCode deserializer, and a missing or null one leaves code null.
        JsonObject o = json.getAsJsonObject();
        AppServerErrorCode code = o.has("error_code") && !o.get("error_code").isJsonNull()
                ? ctx.deserialize(o.get("error_code"), AppServerErrorCode.class) : null;
        // error_info is decoded only when it is an object; any other shape is ignored.
        AppServerErrorInfo info = o.has("error_info") && o.get("error_info").isJsonObject()
                ? ctx.deserialize(o.get("error_info"), AppServerErrorInfo.class) : null;
        // A missing http_code becomes 0.
        return new AppServerResponseException(o.has("http_code") ? o.get("http_code").getAsInt() : 0,
                code, info, string(o.get("error_message")), string(o.get("error_details")));
    };

    private static String string(JsonElement e) {
        // Primitives give their text and objects or arrays their JSON, so {"a":1} becomes the
        // string {"a":1}; absent or null gives null.
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
