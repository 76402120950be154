/*
 * Builds JSON summaries of OkHttp requests and responses for logging. Header values and top-level
 * body fields whose names are in the sensitive sets are passed through
 * StringUtils.getShortenedString. The prettyPrint methods call getJsonForRequest or
 * getJsonForResponse, and these call getSafeJsonFromHeaders and addSafeBodyToJson, which calls
 * getSafeJsonFromBodyJson. Everything is serialised with the shared Gson from GsonHelper. The
 * class keeps no mutable state; its sets are wrapped unmodifiable.
 */
package com.talvario.sdk.util;

import androidx.annotation.Nullable;

import com.talvario.sdk.CLog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final String TAG = "HttpUtils";

    /**
     * Property names used in the summary objects built below.
     */
    private static final String CMT_PRETTY_PRINT_URL_KEY = "url";
    private static final String CMT_PRETTY_PRINT_CODE_KEY = "code";
    private static final String CMT_PRETTY_PRINT_METHOD_KEY = "method";
    private static final String CMT_PRETTY_PRINT_HEADERS_KEY = "headers";
    private static final String CMT_PRETTY_PRINT_BODY_KEY = "body";
    private static final String CMT_PRETTY_PRINT_TRUNCATED_KEY = "truncated";

    // cmt header keys
    public static final String CMT_DEVICE_ID_HEADER_KEY = "X-Cmt-Deviceid";
    public static final String CMT_SESSION_ID_HEADER_KEY = "X-Cmt-Session-id";
    public static final String CMT_USER_ID_HEADER_KEY = "X-Cmt-Userid";
    public static final String CMT_API_HEADER_KEY = "X-Cmt-Api-Key";
    public static final String CMT_AWS_ACCESS_KEY_HEADER_KEY = "X-Cmt-Aws-Access-Key";
    public static final String CMT_AWS_SECRET_KEY_HEADER_KEY = "X-Cmt-Aws-Secret-Key";
    public static final String CMT_AWS_SESSION_TOKEN_HEADER_KEY = "X-Cmt-Aws-Session-Token";
    public static final String CMT_LOCALE_HEADER_KEY = "X-Cmt-Locale";
    public static final String CMT_VERSION_HEADER_KEY = "X-Cmt-Version";
    public static final String CMT_TIMESTAMP_HEADER_KEY = "X-Cmt-Timestamp";

    // HTTP header keys
    public static final String CONTENT_TYPE_HEADER_KEY = "Content-Type";
    public static final String CONTENT_ENCODING_HEADER_KEY = "Content-Encoding";
    public static final String CONTENT_RANGE_HEADER_KEY = "Content-Range";
    public static final String CONTENT_SIZE_HEADER_KEY = "Content-Size";

    /**
     * Compared with the length of the serialised, sanitised body, not the raw body text.
     */
    public static final Integer MAX_HTTP_BODY_LENGTH = 2500;

    public static final Set<String> WHITELISTED_HEADER_KEYS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            CONTENT_ENCODING_HEADER_KEY, CONTENT_TYPE_HEADER_KEY,
            CMT_DEVICE_ID_HEADER_KEY, CMT_LOCALE_HEADER_KEY, CMT_TIMESTAMP_HEADER_KEY, CMT_VERSION_HEADER_KEY
    )));

    /**
     * Header names are matched with exact, case-sensitive string equality against Headers.names().
     */
    public static final Set<String> SENSITIVE_HEADER_KEYS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            CMT_API_HEADER_KEY, CMT_AWS_ACCESS_KEY_HEADER_KEY, CMT_AWS_SECRET_KEY_HEADER_KEY, CMT_AWS_SESSION_TOKEN_HEADER_KEY, CMT_SESSION_ID_HEADER_KEY
    )));

    /**
     * Only primitive values directly under these top-level keys are shortened; objects and arrays
     * under them are kept as they are.
     */
    public static final Set<String> SENSITIVE_BODY_KEYS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "session_id", "access_key", "secret_key", "session_token", "facebook_token", "push_token"
    )));

    /**
     * An empty object short-circuits to "{}" without calling Gson.
     */
    private static String getStringFromJson(JsonObject jsonObject) {
        if (jsonObject.size() == 0) {
            return "{}";
        }
        return GsonHelper.getGson().toJson(jsonObject);
    }

    /**
     * Text that is not a JSON object makes Gson throw, and the exception reaches the caller of
     * addSafeBodyToJson.
     */
    private static JsonObject getJsonFromString(String string) {
        return GsonHelper.getGson().fromJson(string, JsonObject.class);
    }

    public static boolean checkHttpRequestHasHeader(final Request request, String headerName) {
        // True only when the header exists and its first value is non-empty.
        return request.headers().get(headerName) != null && !request.headers().get(headerName).isEmpty();
    }

    public static JsonObject getSafeJsonFromBodyJson(JsonObject bodyJson) {

        JsonObject sanitizedBodyJson = new JsonObject();
        for (String key : bodyJson.keySet()) {
            JsonElement json = bodyJson.get(key);
            // JsonNull, arrays and objects fail this check and are copied unchanged.
            if (json.isJsonPrimitive()) {
                if (SENSITIVE_BODY_KEYS.contains(key)) {
                    sanitizedBodyJson.addProperty(key, StringUtils.getShortenedString(json.getAsString()));
                } else {
                    sanitizedBodyJson.add(key, json);
                }
            } else {
                sanitizedBodyJson.add(key, json);
            }
        }
        return sanitizedBodyJson;
    }

    public static JsonObject getSafeJsonFromHeaders(Headers headers) {
        JsonObject jsonHeaders = new JsonObject();
        for (String headerName : headers.names()) {
            if (SENSITIVE_HEADER_KEYS.contains(headerName)) {
                // A repeated header writes the same key more than once, and each addProperty
                // replaces the last, so values "a" then "b" leave "b".
                if (headers.values(headerName).size() > 1) {
                    CLog.w(TAG, String.format("Header %s includes more than one value", headerName));
                }
                for (String value : headers.values(headerName)) {
                    jsonHeaders.addProperty(headerName, StringUtils.getShortenedString(value));
                }
            } else {
                for (String value : headers.values(headerName)) {
                    jsonHeaders.addProperty(headerName, value);
                }
            }
        }
        return jsonHeaders;
    }

    public static void addSafeBodyToJson(JsonObject json, @Nullable String body) {
        // A null or empty body yields an empty "body" object with truncated=false.
        if (body != null && !body.isEmpty()) {
            JsonObject bodyJson = getJsonFromString(body);
            JsonObject sanitizedBodyJson = getSafeJsonFromBodyJson(bodyJson);
            String bodyString = getStringFromJson(sanitizedBodyJson);
            // The type of "body" depends on size: an object when it fits, a string when cut.
            if (bodyString.length() <= MAX_HTTP_BODY_LENGTH) {
                json.add(CMT_PRETTY_PRINT_BODY_KEY, sanitizedBodyJson);
                json.addProperty(CMT_PRETTY_PRINT_TRUNCATED_KEY, false);
            } else {
                // For a sanitised body serialising to 3000 chars, the first 2500 are kept and
                // "...}" appended, and truncated is set to true.
                bodyString = bodyString.substring(0, MAX_HTTP_BODY_LENGTH) + "...}";
                json.addProperty(CMT_PRETTY_PRINT_BODY_KEY, bodyString);
                json.addProperty(CMT_PRETTY_PRINT_TRUNCATED_KEY, true);

            }
        } else {
            json.add(CMT_PRETTY_PRINT_BODY_KEY, new JsonObject());
            json.addProperty(CMT_PRETTY_PRINT_TRUNCATED_KEY, false);
        }
    }

    public static JsonObject getJsonForRequest(Request request, @Nullable String requestBody, boolean logResponse) {
        JsonObject json = new JsonObject();
        json.addProperty(CMT_PRETTY_PRINT_METHOD_KEY, request.method());
        json.addProperty(CMT_PRETTY_PRINT_URL_KEY, request.url().toString());
        Headers headers = request.headers();
        json.add(CMT_PRETTY_PRINT_HEADERS_KEY, getSafeJsonFromHeaders(headers));
        // When logResponse is false, neither "body" nor "truncated" is added to the request
        // summary.
        if (logResponse) {
            addSafeBodyToJson(json, requestBody);
        }
        return json;
    }

    public static String prettyPrint(Request request, @Nullable String requestBody, boolean logResponse) {
        JsonObject requestJson = getJsonForRequest(request, requestBody, logResponse);
        return "Request JSON: " + getStringFromJson(requestJson);
    }

    public static JsonObject getJsonForResponse(Response response, @Nullable String responseBody) {
        JsonObject json = new JsonObject();

        // Response summaries hold code, URL and body only; response headers are not included.
        json.addProperty(CMT_PRETTY_PRINT_CODE_KEY, response.code());
        json.addProperty(CMT_PRETTY_PRINT_URL_KEY, response.request().url().toString());
        addSafeBodyToJson(json, responseBody);
        return json;
    }

    public static String prettyPrint(Response response, String responseBody) {
        // responseBody may be null here; addSafeBodyToJson turns it into an empty body object.
        JsonObject responseJson = getJsonForResponse(response, responseBody);
        return "Response JSON: " + getStringFromJson(responseJson);
    }
}
