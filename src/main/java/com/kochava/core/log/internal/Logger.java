/*
 * Builds class loggers that tag each line with the sdk and class name and write it through
 * android.util.Log. Every class logger built from one Logger shares that Logger's volatile level,
 * so setLogLevel or reset takes effect on all of them at once, from any thread.
 */
package com.kochava.core.log.internal;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

@AnyThread
public final class Logger implements LoggerApi
{
    private static final int DEFAULT_LEVEL = Log.INFO;

    private volatile int logLevel = DEFAULT_LEVEL;

    private Logger()
    {
    }

    public static @NonNull LoggerApi build()
    {
        return new Logger();
    }

    /**
     * Maps a level name (trace, debug, info, warn, error, none) to its level; anything else gives info.
     */
    public static int fromString(final @Nullable String logLevel)
    {
        // Trims the name and lowercases it with a fixed locale, so the match does not depend on
        // the device language; null becomes the empty string and falls to info, and " Debug "
        // gives Log.DEBUG (3).
        switch (logLevel == null ? "" : logLevel.trim().toLowerCase(Locale.US)) {
            case "trace":
                return Log.VERBOSE;
            case "debug":
                return Log.DEBUG;
            case "warn":
                return Log.WARN;
            case "error":
                return Log.ERROR;
            // ASSERT (7) is above error (6), so this level drops every message the class loggers
            // write.
            case "none":
                return Log.ASSERT;
            default:
                return Log.INFO;
        }
    }

    @Override
    public @NonNull ClassLoggerApi buildClassLogger(final @NonNull String sdkName, final @NonNull String className)
    {
        // The tag is fixed once for each class logger, so sdk "core" and class "Queue" give the
        // tag KVA/core/Queue.
        final String tag = "KVA/" + sdkName + "/" + className;
        return new ClassLoggerApi()
        {
            @Override
            public void trace(final @Nullable Object message)
            {
                write(Log.VERBOSE, tag, message);
            }

            @Override
            public void debug(final @Nullable Object message)
            {
                write(Log.DEBUG, tag, message);
            }

            @Override
            public void info(final @Nullable Object message)
            {
                write(Log.INFO, tag, message);
            }

            @Override
            public void warn(final @Nullable Object message)
            {
                write(Log.WARN, tag, message);
            }

            @Override
            public void error(final @Nullable Object message)
            {
                write(Log.ERROR, tag, message);
            }
        };
    }

    private void write(final int priority, final @NonNull String tag, final @Nullable Object message)
    {
        // Drops messages below the current level: at the default info (4), debug (3) and trace (2)
        // return here, while info, warn and error are written.
        if (priority < logLevel) {
            return;
        }
        // A Throwable is written as its full stack trace, and anything else goes through
        // String.valueOf, so a null message prints as "null".
        final String text = message instanceof Throwable ? Log.getStackTraceString((Throwable) message) : String.valueOf(message);
        Log.println(priority, tag, text);
    }

    @Override
    public int getLogLevel()
    {
        return logLevel;
    }

    @Override
    public void setLogLevel(final int logLevel)
    {
        this.logLevel = logLevel;
    }

    @Override
    public void reset()
    {
        logLevel = DEFAULT_LEVEL;
    }
}
