/*
 * Defines the SDK's public log levels and converts them to and from the integers 2 through 7, and
 * from strings.
 */
package com.kochava.entitlements.log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.Logger;

import org.jetbrains.annotations.Contract;

@AnyThread
public enum LogLevel
{
    NONE,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE;

    public static @NonNull LogLevel fromLevel(final int level)
    {
        // Integers that are not listed, such as 0 or 8, fall to the default branch and become
        // INFO, as does 4.
        switch (level) {
            case 2:
                return TRACE;
            case 3:
                return DEBUG;
            case 4:
            default:
                return INFO;
            case 5:
                return WARN;
            case 6:
                return ERROR;
            case 7:
                return NONE;
        }
    }

    public static @NonNull LogLevel fromString(final @NonNull String logLevel)
    {
        // The core parser's integer goes through fromLevel, so any result outside 2 to 7 becomes
        // INFO.
        final int logLevelInt = Logger.fromString(logLevel);
        return fromLevel(logLevelInt);
    }

    @Contract(pure = true)
    public final int toLevel()
    {
        switch (this) {
            case NONE:
                return 7;
            case ERROR:
                return 6;
            case WARN:
                return 5;
            case DEBUG:
                return 3;
            case TRACE:
                return 2;
            default:
                // Only INFO reaches this default and gets 4. Every level round-trips; for example,
                // WARN maps to 5 and fromLevel(5) is WARN.
                return 4;
        }
    }
}
