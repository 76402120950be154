/*
 * Lazily builds one shared core logger on first use. It checks for null outside the lock and again
 * inside it, so later calls skip locking.
 */
package com.kochava.entitlements.log.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.LoggerApi;

@AnyThread
public final class Logger
{
    private static @Nullable LoggerApi instance;

    private static final @NonNull Object lock = new Object();

    public static @NonNull LoggerApi getInstance()
    {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Only the first thread to take the lock while the instance is still null
                    // builds it.
                    instance = com.kochava.core.log.internal.Logger.build();
                }
            }
        }
        return instance;
    }
}
