/*
 * Implemented by anything that can appear in a log line as a named event; RawLineFormatter prints
 * the returned event's toString.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.NonNull;

import com.talvario.sdk.clog.JsonEntryEvent;

/**
 * Something that can be logged as an event line.
 */
public interface EventSource {
    @NonNull
    JsonEntryEvent toJsonEntryEvent();
}
