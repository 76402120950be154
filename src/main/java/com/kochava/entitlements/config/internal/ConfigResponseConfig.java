/*
 * Config section of the server response: the endpoint for fetching configuration and the minimum
 * and maximum refresh intervals. The intervals are kept in seconds as received and are also
 * exposed in milliseconds. Values arrive through JsonParser under the keys url, refresh_minimum
 * and refresh_maximum, or through the build methods.
 */
package com.kochava.entitlements.config.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.annotation.internal.JsonSerialize;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.entitlements.controller.internal.BuildConfigUrl;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class ConfigResponseConfig
        implements ConfigResponseConfigApi
{
    @JsonSerialize(key = "url")
    @NonNull
    private final Uri url;

    /**
     * Stored as a double so that fractional seconds sent by the server are kept; the millis
     * getters convert on each call.
     */
    @JsonSerialize(key = "refresh_minimum")
    private final double refreshMinimumSeconds;

    @JsonSerialize(key = "refresh_maximum")
    private final double refreshMaximumSeconds;

    // region Constructors

    private ConfigResponseConfig() {
        // Defaults used when the section is built without values: the built-in config url, a
        // 600-second minimum and a 3600-second maximum.
        this.url = BuildConfigUrl.Config.getUrl();
        this.refreshMinimumSeconds = 600;
        this.refreshMaximumSeconds = 3600;
    }

    private ConfigResponseConfig(@NonNull final Uri url, final double refreshMinimumSeconds, final double refreshMaximumSeconds) {
        this.url = url;
        this.refreshMinimumSeconds = refreshMinimumSeconds;
        this.refreshMaximumSeconds = refreshMaximumSeconds;
    }

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static ConfigResponseConfigApi build() {
        return new ConfigResponseConfig();
    }

    @NonNull
    @Contract(pure = true, value = "_, _, _ -> new")
    public static ConfigResponseConfigApi build(@NonNull final Uri url, final double refreshMinimumSeconds, final double refreshMaximumSeconds) {
        return new ConfigResponseConfig(url, refreshMinimumSeconds, refreshMaximumSeconds);
    }

    // endregion Constructors

    // region Methods

    // region ConfigResponseConfigApi Implementation

    @Contract(pure = true)
    @Override
    public long getRefreshMaximumMillis() {
        // Converts through TimeUtil.secondsDecimalToMillis on every call rather than caching the
        // result. For the default instance the value converted is 3600 seconds.
        return TimeUtil.secondsDecimalToMillis(refreshMaximumSeconds);
    }

    @Contract(pure = true)
    @Override
    public double getRefreshMaximumSeconds() {
        return refreshMaximumSeconds;
    }

    @Contract(pure = true)
    @Override
    public long getRefreshMinimumMillis() {
        // Same conversion as the maximum; for the default instance the input is 600 seconds.
        return TimeUtil.secondsDecimalToMillis(refreshMinimumSeconds);
    }

    @Contract(pure = true)
    @Override
    public double getRefreshMinimumSeconds() {
        return refreshMinimumSeconds;
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public Uri getUrl() {
        return url;
    }

    // endregion ConfigResponseConfigApi Implementation

    // endregion Methods
}
