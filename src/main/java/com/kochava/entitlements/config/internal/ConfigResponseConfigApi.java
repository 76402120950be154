package com.kochava.entitlements.config.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

/**
 * Defines the Configure object for the SDK configure network object.
 */
@AnyThread
public interface ConfigResponseConfigApi
{
    /**
     * The maximum refresh time in milliseconds.
     *
     * @return time in milliseconds that represents this maximum time to use configs.
     */
    @Contract(pure = true)
    long getRefreshMaximumMillis();

    /**
     * The maximum refresh time in seconds.
     * <p>
     * Can contain decimal times.
     * </p>
     *
     * @return time in seconds that represents this maximum time to use configs.
     */
    @Contract(pure = true)
    double getRefreshMaximumSeconds();

    /**
     * The minimum length of time after originally retrieving this configuration in milliseconds.
     *
     * @return the minimum length of time in milliseconds to consider this configuration valid.
     */
    @Contract(pure = true)
    long getRefreshMinimumMillis();

    /**
     * The minimum length of time after originally retrieving this configuration in seconds.
     * <p>
     * Can contain decimal times.
     * </p>
     *
     * @return the minimum length of time in seconds to consider this configuration valid.
     */
    @Contract(pure = true)
    double getRefreshMinimumSeconds();

    /**
     * The url to retrieve configurations.
     *
     * @return The {@link Uri} for the config endpoint.
     */
    @NonNull
    @Contract(pure = true)
    Uri getUrl();
}
