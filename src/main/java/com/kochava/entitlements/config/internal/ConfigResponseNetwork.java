/*
 * Networking section of the server response: a per-request wait in seconds, read from the
 * seconds_per_request key. The getters expose it in seconds and milliseconds, and any negative
 * value collapses to -1.
 */
package com.kochava.entitlements.config.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.annotation.internal.JsonSerialize;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class ConfigResponseNetwork
        implements ConfigResponseNetworkApi
{
    @JsonSerialize(key = "seconds_per_request")
    private final double secondsPerRequest;

    // region Constructors

    private ConfigResponseNetwork() {
        // The default is zero seconds, not -1, so an unset section reports 0 from both getters.
        this.secondsPerRequest = 0;
    }

    private ConfigResponseNetwork(final double secondsPerRequest) {
        this.secondsPerRequest = secondsPerRequest;
    }

    @NonNull
    @Contract(pure = true, value = "-> new")
    public static ConfigResponseNetworkApi build() {
        return new ConfigResponseNetwork();
    }

    @NonNull
    @Contract(pure = true, value = "_ -> new")
    public static ConfigResponseNetworkApi build(final double secondsPerRequest) {
        return new ConfigResponseNetwork(secondsPerRequest);
    }

    // endregion Constructors

    // region Methods

    // region ConfigResponseNetworkApi Implementation

    @Contract(pure = true)
    @Override
    public long getMillisPerRequest() {
        // For example, a server value of -2.5 gives -1 here rather than -2500, so -1 stays a
        // marker in both units; zero and positive values are converted normally.
        if (secondsPerRequest < 0) {
            return -1;
        } else {
            return TimeUtil.secondsDecimalToMillis(secondsPerRequest);
        }
    }

    @Contract(pure = true)
    @Override
    public double getSecondsPerRequest() {
        // Clamped the same way as the millis getter, so both getters report -1 together.
        if (secondsPerRequest < 0) {
            return -1;
        } else {
            return secondsPerRequest;
        }
    }

    // endregion ConfigResponseNetworkApi Implementation

    // endregion Methods
}
