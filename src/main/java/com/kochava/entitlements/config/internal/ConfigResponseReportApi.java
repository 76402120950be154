package com.kochava.entitlements.config.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

/**
 * <p>
 * Reporting configuration values.
 * </p>
 */
@AnyThread
public interface ConfigResponseReportApi
{
    /**
     * The URL that reporting submits data to.
     *
     * @return the {@link Uri} for this network.
     */
    @NonNull
    @Contract(pure = true)
    Uri getUrl();

    /**
     * Boolean determining if reporting is enabled.
     *
     * @return true if reporting is enabled.
     */
    @Contract(pure = true)
    boolean isEnabled();
}
