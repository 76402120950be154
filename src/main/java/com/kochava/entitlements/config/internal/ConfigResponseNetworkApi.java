package com.kochava.entitlements.config.internal;

import androidx.annotation.AnyThread;

import org.jetbrains.annotations.Contract;

/**
 * Defines the Networking object for the SDK configure network object.
 */
@AnyThread
public interface ConfigResponseNetworkApi
{
    /**
     * Determines how long we should wait per request in milliseconds.
     * Will return -1 if we should not override.
     *
     * @return The time in milliseconds that we should wait per request.
     */
    @Contract(pure = true)
    long getMillisPerRequest();
    /**
     * Determines how long we should wait per request in seconds.
     * A value of -1 means that the server is suggesting to use default timeout.
     *
     * @return The time in seconds that we should wait per request.
     */
    @Contract(pure = true)
    double getSecondsPerRequest();
}
