/*
 * Extends the core profile contract with Entitlements reads of the config response, the report
 * queue and the start statistics, plus setConfig to replace the config.
 */
package com.kochava.entitlements.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.entitlements.config.internal.ConfigResponseApi;
import com.kochava.entitlements.report.internal.ReportQueueApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public interface ProfileApi
        extends com.kochava.core.profile.internal.ProfileApi
{
    // ----------------------------------------
    // Public
    // ----------------------------------------

    @Contract(pure = true)
    @NonNull ConfigResponseApi getConfig() throws ProfileLoadException;

    /**
     * Unlike getConfig and getReportQueue, the start-statistic reads declare no
     * ProfileLoadException.
     */
    @Contract(pure = true)
    long getFirstStartTimeMillis();

    @Contract(pure = true)
    @NonNull ReportQueueApi getReportQueue() throws ProfileLoadException;

    @Contract(pure = true)
    long getStartCount();

    /**
     * In Profile this is true only when the stored start count equals 1.
     */
    @Contract(pure = true)
    boolean isFirstStart();

    // ----------------------------------------
    // Internal
    // ----------------------------------------

    void setConfig(@NonNull ConfigResponseApi config) throws ProfileLoadException;
}
