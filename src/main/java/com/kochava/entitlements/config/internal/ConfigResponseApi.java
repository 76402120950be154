package com.kochava.entitlements.config.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

/**
 * Provides the configuration options from the remote server to configure the SDK.
 */
@AnyThread
public interface ConfigResponseApi
{
    /**
     * Provides the Config network configuration object.
     *
     * @return Config network object.
     */
    @NonNull
    @Contract(pure = true)
    ConfigResponseConfigApi getConfig();

    /**
     * Provides the Internal Logging network configuration object.
     *
     * @return The {@link ConfigResponseInternalLoggingApi}.
     */
    @NonNull
    @Contract(pure = true)
    ConfigResponseInternalLoggingApi getInternalLogging();

    /**
     * Provides the Networking network configuration object.
     *
     * @return The {@link ConfigResponseNetworkApi}.
     */
    @NonNull
    @Contract(pure = true)
    ConfigResponseNetworkApi getNetwork();
    /**
     * The time in millis of when the network response was received.
     *
     * @return received time millis.
     */
    @Contract(pure = true)
    long getReceivedTimeMillis();

    /**
     * Provides the Reporting network configuration object.
     *
     * @return The {@link ConfigResponseReportApi}.
     */
    @NonNull
    @Contract(pure = true)
    ConfigResponseReportApi getReport();
    /**
     * Provides the token associated with the configure request.
     *
     * @return Configure token. Never null, may be empty.
     */
    @NonNull
    @Contract(pure = true)
    String getToken();
    /**
     * Determines if this response was received from the server.
     *
     * @return True if the response was received.
     */
    @Contract(pure = true)
    boolean isReady();
    /**
     * Indicates if the server explicitly disabled the SDK.
     *
     * @return True if the SDK has been explicitly instructed to disable.
     */
    @Contract(pure = true)
    boolean isSdkDisabled();
    /**
     * Converts this object to a {@link JsonObjectApi}.
     *
     * @return The {@link JsonObjectApi} that was generated.
     */
    @NonNull
    JsonObjectApi toJson();
}
