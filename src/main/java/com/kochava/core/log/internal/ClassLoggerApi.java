/*
 * Declares one write method per level, from trace as the lowest to error as the highest, and each
 * one accepts any object, including null.
 */
package com.kochava.core.log.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

/**
 * Writes messages for one class. A Throwable message is written with its stack trace.
 */
@AnyThread
public interface ClassLoggerApi
{
    void trace(@Nullable Object message);

    void debug(@Nullable Object message);

    void info(@Nullable Object message);

    void warn(@Nullable Object message);

    void error(@Nullable Object message);
}
