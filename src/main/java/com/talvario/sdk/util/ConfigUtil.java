/*
 * Gate that lets through only null, empty or JSON-object filter-engine config strings; anything
 * else is logged and rejected with IllegalArgumentException.
 */
package com.talvario.sdk.util;

import androidx.annotation.Nullable;

import com.talvario.sdk.CLog;
import com.google.gson.JsonParser;

/**
 * Checks of configuration values before they reach the filter engine.
 */
public class ConfigUtil {
    /**
     * An empty string means "no config". Anything else must be a JSON object.
     *
     * @throws IllegalArgumentException if the string is not a JSON object
     */
    public static void validateFeJsonConfigString(@Nullable String json) {
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            if (!JsonParser.parseString(json).isJsonObject()) {
                throw new IllegalArgumentException("filterengine config is not a JSON object");
            }
        } catch (RuntimeException e) {
            // Reached by both parse errors and the not-an-object exception above, so "[1,2]" and
            // "{" both end logged and rethrown as one IllegalArgumentException.
            CLog.e("ConfigUtil", "invalid filterengine config json", e);
            throw new IllegalArgumentException("invalid filterengine config json", e);
        }
    }
}
