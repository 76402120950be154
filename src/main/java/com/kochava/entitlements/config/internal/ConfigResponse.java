/*
 * Holds the parsed server configuration: a ready flag and receipt time, a disabled switch, nested
 * config, networking, reporting and internal logging sections, and a token. JsonParser maps these
 * fields to and from json by the annotated keys. It builds each nested section as the concrete
 * class named in interfaceImplType. Freshly received json goes through buildReceivedWithJson,
 * which stamps it before parsing, while buildWithJson parses without stamping. Any parse failure
 * yields the default instance, whose ready flag is false, so a failed parse reads as not ready.
 */
package com.kochava.entitlements.config.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.annotation.internal.JsonIgnore;
import com.kochava.core.json.annotation.internal.JsonSerialize;
import com.kochava.core.json.internal.JsonException;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.json.internal.JsonParser;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.entitlements.log.internal.Logger;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class ConfigResponse
        implements ConfigResponseApi
{
    /**
     * Marked to be ignored by the json layer, so the logger is never written into the serialized
     * response.
     */
    @JsonIgnore
    @NonNull
    private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Entitlements", "ConfigResponse");

    @JsonSerialize(key = "ready")
    private final boolean ready;

    @JsonSerialize(key = "received_time_millis")
    private final long receivedTimeMillis;

    @JsonSerialize(key = "sdk_disabled")
    private final boolean sdkDisabled;

    /**
     * interfaceImplType tells the parser which concrete class to create for this interface-typed
     * field. The three sections below follow the same pattern.
     */
    @JsonSerialize(interfaceImplType = ConfigResponseConfig.class, key = "config")
    @NonNull
    private final ConfigResponseConfigApi config;

    @JsonSerialize(interfaceImplType = ConfigResponseNetwork.class, key = "networking")
    @NonNull
    private final ConfigResponseNetworkApi network;

    @JsonSerialize(interfaceImplType = ConfigResponseReport.class, key = "reporting")
    @NonNull
    private final ConfigResponseReportApi report;

    @JsonSerialize(interfaceImplType = ConfigResponseInternalLogging.class, key = "internal_logging")
    @NonNull
    private final ConfigResponseInternalLoggingApi internalLogging;

    @JsonSerialize(key = "token")
    @NonNull
    private final String token;

    // region Constructors

    private ConfigResponse() {
        // Default instance: not ready, received at time 0, not disabled, each section at its own
        // defaults, and an empty token.
        this.ready = false;
        this.receivedTimeMillis = 0;
        this.sdkDisabled = false;
        this.config = ConfigResponseConfig.build();
        this.network = ConfigResponseNetwork.build();
        this.report = ConfigResponseReport.build();
        this.internalLogging = ConfigResponseInternalLogging.build();
        this.token = "";
    }

    private ConfigResponse(final boolean ready,
                           final long receivedTimeMillis,
                           final boolean sdkDisabled,
                           @NonNull final ConfigResponseConfigApi config,
                           @NonNull final ConfigResponseNetworkApi network,
                           @NonNull final ConfigResponseReportApi report,
                           @NonNull final ConfigResponseInternalLoggingApi internalLogging,
                           @NonNull final String token) {
        this.ready = ready;
        this.receivedTimeMillis = receivedTimeMillis;
        this.sdkDisabled = sdkDisabled;
        this.config = config;
        this.network = network;
        this.report = report;
        this.internalLogging = internalLogging;
        this.token = token;
    }

    /**
     * Takes the values in field declaration order and stores the given section objects in the new
     * instance.
     */
    @NonNull
    @Contract(pure = true, value = "_, _,  _, _, _, _, _, _ -> new")
    public static ConfigResponseApi build(final boolean ready,
                                          final long receivedTimeMillis,
                                          final boolean sdkDisabled,
                                          @NonNull final ConfigResponseConfigApi config,
                                          @NonNull final ConfigResponseNetworkApi network,
                                          @NonNull final ConfigResponseReportApi report,
                                          @NonNull final ConfigResponseInternalLoggingApi internalLogging,
                                          @NonNull final String token) {
        return new ConfigResponse(ready, receivedTimeMillis, sdkDisabled, config, network, report, internalLogging, token);
    }

    /**
     * Builds a response from freshly received json. Marks the json as ready and stamps it with the current time
     * before parsing it.
     *
     * @param jsonObject The received json. It is modified in place.
     * @return The parsed response.
     */
    @NonNull
    @Contract("_ -> new")
    public static ConfigResponseApi buildReceivedWithJson(@NonNull final JsonObjectApi jsonObject) {
        // Both values are written into the caller's object before parsing, so any ready or
        // received_time_millis sent by the server is overwritten, and the caller's json keeps
        // these two keys afterwards.
        jsonObject.setBoolean("ready", true);
        jsonObject.setLong("received_time_millis", TimeUtil.currentTimeMillis());

        // For example, if parsing then fails, the result is the default instance with ready false
        // and time 0, even though the json was stamped as ready.
        return buildWithJson(jsonObject);
    }

    @NonNull
    @Contract("_ -> new")
    public static ConfigResponseApi buildWithJson(@NonNull final JsonObjectApi objectApi) {
        try {
            // Does not restamp, so json written by toJson parses back with its stored ready flag
            // and received time.
            return JsonParser.jsonToObject(objectApi, ConfigResponse.class);
        } catch (final JsonException ignore) {
            logger.warn("buildWithJson failed, unable to parse json");

            // Reached on any JsonException; the fallback is logged rather than thrown.
            return new ConfigResponse();
        }
    }

    // endregion Constructors

    // region Methods

    // region ConfigResponseApi Implementation

    @NonNull
    @Contract(pure = true)
    @Override
    public ConfigResponseConfigApi getConfig() {
        return config;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public ConfigResponseInternalLoggingApi getInternalLogging() {
        return internalLogging;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public ConfigResponseNetworkApi getNetwork() {
        return network;
    }

    @Contract(pure = true)
    @Override
    public long getReceivedTimeMillis() {
        return receivedTimeMillis;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public ConfigResponseReportApi getReport() {
        return report;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public String getToken() {
        return token;
    }

    @Contract(pure = true)
    @Override
    public boolean isReady() {
        return ready;
    }

    @Contract(pure = true)
    @Override
    public boolean isSdkDisabled() {
        return sdkDisabled;
    }

    @Override
    @NonNull
    public JsonObjectApi toJson() {
        try {
            // Serializes every annotated field, including the nested sections; on failure an empty
            // object is returned instead.
            return JsonParser.objectToJson(this);
        } catch (final JsonException ignore) {
            logger.warn("toJson failed, unable to serialize object");

            return JsonObject.build();
        }
    }

    // endregion ConfigResponseApi Implementation

    // endregion Methods
}
