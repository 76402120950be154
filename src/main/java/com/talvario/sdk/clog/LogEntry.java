/*
 * Snapshots everything about a single log call when it is made, so the log thread can format it
 * later without reading the caller's state again. All fields are final, and formatters such as
 * RawLineFormatter read them directly.
 */
package com.talvario.sdk.clog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.internal.types.EventSource;

/**
 * One log call, captured on the calling thread and written later on the log thread.
 */
public class LogEntry {
    /**
     * Written first on each raw line.
     */
    public final long ts;
    @Nullable public final Long userId;
    public final long threadId;
    @NonNull public final CLogLevel level;
    @NonNull public final String tag;
    @NonNull public final String msg;
    @Nullable public final Throwable throwable;
    @Nullable public final EventSource eventSource;
    /**
     * The array is stored as given, not copied, so changing it afterwards changes the entry.
     */
    @NonNull public final StackTraceElement[] stackElements;
    @Nullable public final String extras;

    public LogEntry(long ts, @Nullable Long userId, long threadId, @NonNull CLogLevel level, @NonNull String tag,
                    @NonNull String msg, @Nullable Throwable throwable, @Nullable EventSource eventSource,
                    @NonNull StackTraceElement[] stackElements, @Nullable String extras) {
        this.ts = ts;
        this.userId = userId;
        this.threadId = threadId;
        this.level = level;
        this.tag = tag;
        this.msg = msg;
        this.throwable = throwable;
        this.eventSource = eventSource;
        this.stackElements = stackElements;
        this.extras = extras;
    }
}
