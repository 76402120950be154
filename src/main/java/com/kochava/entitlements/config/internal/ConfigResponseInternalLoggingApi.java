package com.kochava.entitlements.config.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

/**
 * <p>
 * Internal logging configuration values.
 * </p>
 */
@AnyThread
public interface ConfigResponseInternalLoggingApi
{
    /**
     * The URL that internal logging reports or submits data to.
     *
     * @return the {@link Uri} for this network.
     */
    @NonNull
    @Contract(pure = true)
    Uri getUrl();

    /**
     * Boolean determining if internal logging is enabled.
     *
     * @return true if internal logging is enabled.
     */
    @Contract(pure = true)
    boolean isEnabled();
}
