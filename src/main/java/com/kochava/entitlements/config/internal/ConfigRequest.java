/*
 * Holds the body of a configuration request (package name, SDK version, platform and an ids
 * object) and sends it. JsonParser serializes the annotated fields under the keys pkg,
 * sdk_version, platform and ids. toJson produces that object and buildWithJson reads one back.
 * transmit posts the json to the given url and passes this object to the request as its validate
 * listener, whose onNetworkValidate decides whether a response counts as success or failure with
 * retry. Serialization and parse errors are logged and replaced with empty results rather than
 * thrown.
 */
package com.kochava.entitlements.config.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.annotation.internal.JsonIgnore;
import com.kochava.core.json.annotation.internal.JsonSerialize;
import com.kochava.core.json.internal.JsonElement;
import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonException;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.json.internal.JsonParser;
import com.kochava.core.json.internal.JsonType;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.network.internal.NetworkRequest;
import com.kochava.core.network.internal.NetworkRequestApi;
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.core.network.internal.NetworkValidateListener;
import com.kochava.core.network.internal.NetworkValidateResult;
import com.kochava.core.network.internal.NetworkValidateResultApi;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.entitlements.log.internal.Logger;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class ConfigRequest
        implements ConfigRequestApi, NetworkValidateListener
{
    /**
     * Marked to be ignored by the json layer, so only the four payload fields are serialized.
     */
    @JsonIgnore
    @NonNull
    private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Entitlements", "ConfigRequest");

    @JsonSerialize(key = "pkg")
    @NonNull
    private final String packageName;

    @JsonSerialize(key = "sdk_version")
    @NonNull
    private final String sdkVersion;

    @JsonSerialize(key = "platform")
    @NonNull
    private final String platform;

    @JsonSerialize(key = "ids")
    @NonNull
    private final JsonObjectApi ids;

    // region Constructors

    private ConfigRequest() {
        // Fallback used only by buildWithJson when parsing fails: empty strings and a fresh empty
        // ids object, so no field is left null.
        this.packageName = "";
        this.sdkVersion = "";
        this.platform = "";
        this.ids = JsonObject.build();
    }

    private ConfigRequest(@NonNull final String packageName,
                          @NonNull final String platform,
                          @NonNull final String sdkVersion,
                          @NonNull final JsonObjectApi ids) {
        this.packageName = packageName;
        this.sdkVersion = sdkVersion;
        this.platform = platform;
        this.ids = ids;
    }

    /**
     * Parameters come in the order package, platform, version, which differs from the field order.
     * The constructor assigns them by name, so callers must pass platform before sdkVersion.
     */
    @NonNull
    @Contract(pure = true, value = "_, _, _, _ -> new")
    public static ConfigRequestApi build(@NonNull final String packageName,
                                         @NonNull final String platform,
                                         @NonNull final String sdkVersion,
                                         @NonNull final JsonObjectApi ids) {
        return new ConfigRequest(packageName, platform, sdkVersion, ids);
    }

    @NonNull
    @Contract("_ -> new")
    public static ConfigRequestApi buildWithJson(@NonNull final JsonObjectApi objectApi) {
        try {
            // Fills a new instance from json using the same keys toJson writes, so a request
            // survives a round trip.
            return JsonParser.jsonToObject(objectApi, ConfigRequest.class);
        } catch (final JsonException ignore) {
            logger.warn("buildWithJson failed, unable to parse json");

            return new ConfigRequest();
        }
    }

    // endregion Constructors

    // region ConfigRequestApi Implementation

    @NonNull
    @Override
    public JsonObjectApi toJson() {
        try {
            return JsonParser.objectToJson(this);
        } catch (final JsonException ignore) {
            logger.warn("toJson failed, unable to serialize object");
            // Returns an empty object instead of throwing, so transmit would then post an empty
            // json object rather than fail.
            return JsonObject.build();
        }
    }

    @NonNull
    @WorkerThread
    @Override
    public NetworkResponseApi transmit(@NonNull final Context context,
                                       final int attemptCount,
                                       @NonNull final Uri url,
                                       @NonNull final String token) {
        final NetworkRequestApi request = NetworkRequest.buildPost(context,
                                                                   url,
                                                                   JsonElement.fromJsonObject(toJson()));

        // The Token header is added only for a non-blank token; a blank token yields a request
        // without that header.
        if (!TextUtil.isNullOrBlank(token)) {
            request.addHeader("Token", token);
        }

        // attemptCount is passed to the network layer together with this object as the listener
        // that judges the response.
        return request.transmit(attemptCount, this);
    }

    // endregion ConfigRequestApi Implementation

    // region NetworkValidateListener Implementation

    @NonNull
    @Override
    public NetworkValidateResultApi onNetworkValidate(final int httpStatus,
                                                      final boolean isSuccess,
                                                      @NonNull final JsonElementApi jsonElementApi) {
        // A non-success reported by the network layer is treated as retryable, not as final.
        if (!isSuccess) {
            return NetworkValidateResult.buildFailureWithRetry();
        }

        // Response is always expected to be JsonObject.
        if (jsonElementApi.getType() != JsonType.JsonObject) {
            // For example, a successful response whose body is a json array still fails here with
            // retry, because only an object is accepted; the object's contents are not inspected
            // further.
            return NetworkValidateResult.buildFailureWithRetry();
        }

        // There is nothing to validate at this point. We have a JsonObject and that is all that we need.
        return NetworkValidateResult.buildSuccess();
    }

    // endregion NetworkValidateListener Implementation
}
