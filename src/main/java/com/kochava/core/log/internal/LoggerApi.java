/*
 * Builds per-class loggers and holds the single level that all of them check, which callers can
 * read, change or restore.
 */
package com.kochava.core.log.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Levels are android.util.Log priorities: 2 (trace) to 6 (error), and 7 writes nothing.
 */
@AnyThread
public interface LoggerApi
{
    @NonNull ClassLoggerApi buildClassLogger(@NonNull String sdkName, @NonNull String className);

    int getLogLevel();

    void setLogLevel(int logLevel);

    /**
     * Restores the default level.
     */
    void reset();
}
