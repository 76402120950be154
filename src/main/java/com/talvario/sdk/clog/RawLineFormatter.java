/*
 * Turns LogEntry objects into single text lines for the RAW format and builds the open/close
 * marker lines. format assembles the line from the entry plus its optional event and stack trace,
 * then caps the length through truncate. formatMarker uses only DeviceInfo, the current time and
 * the current thread. Both results end in a newline, so callers can append them to the file as
 * they are.
 */
package com.talvario.sdk.clog;

import android.os.Build;

import androidx.annotation.NonNull;

import com.talvario.sdk.Clock;
import com.talvario.sdk.internal.types.EventSource;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Formats log entries and open/close markers as single text lines.
 */
class RawLineFormatter implements LogLineFormatter {

    public RawLineFormatter() {
    }

    /**
     * Builds one line: ts, level, elapsed realtime, tag and thread id, then message, event and
     * stack each only when non-empty. The line always ends in a newline.
     */
    @NonNull
    @Override
    public String format(@NonNull LogEntry e, @NonNull DeviceInfo deviceInfo, long elapsedRealtime) {
        // Example: ts 1000, INFO, elapsed 50, tag Net, thread 7, message "up", with no event or
        // throwable, yields "1000 INFO 50 Net 7 up\n".
        String stack = "";
        if (e.throwable != null) {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            // The whole trace is printed through a StringWriter, so a line with a throwable holds
            // embedded newlines and spans several lines in the file.
            e.throwable.printStackTrace(printWriter);
            stack = "stack=" + writer.toString();
        }

        String event = "";
        EventSource eventSource = e.eventSource;
        // This part is the JsonEntryEvent's toString, for example "event: {name=sync, data=null}".
        if (eventSource != null)
            event = "event: " + eventSource.toJsonEntryEvent().toString();

        // A separator space is added only before a non-empty part, so an empty message, event or
        // stack leaves no double space.
        final String line = e.ts + " " + e.level + " " + elapsedRealtime + " " + e.tag + " " + e.threadId
                + (e.msg.length() > 0 ? " " : "") + e.msg
                + (event.length() > 0 ? " " : "") + event
                + (stack.length() > 0 ? " " : "") + stack
                + "\n";

        // overly long lines are cut off
        if (line.length() < 6826)
            return line;
        // Lines of 6826 chars or more come back exactly 6826 chars long: 6803 kept chars plus the
        // 23-char suffix.
        return truncate(line);
    }

    /**
     * Input must be at least 6803 chars long, or substring throws StringIndexOutOfBoundsException.
     */
    @NonNull
    public String truncate(final String line) {
        String s = line.substring(0, 6803) + "... LOG LINE TRUNCATED\n";
        return s;
    }

    @NonNull
    @Override
    public String formatMarker(@NonNull String tag, @NonNull LogEntry e, boolean open, @NonNull DeviceInfo deviceInfo, long elapsedRealtime) {
        // Of DeviceInfo only appVersion, processId and libraryVersion appear, with the two version
        // strings in quotes; android is the API level from Build.VERSION.SDK_INT.
        String vendorInfo = "app_version=\"" + deviceInfo.appVersion + "\""
                + " pid=" + deviceInfo.processId
                + " android=" + Build.VERSION.SDK_INT
                + " library_version=\"" + deviceInfo.libraryVersion + "\"";
        // Markers always log at INFO and take their time and thread id from the calling moment,
        // not from the entry.
        return Clock.now() + " INFO " + elapsedRealtime
                + " " + tag + " " + Thread.currentThread().getId() + " " + vendorInfo + " " + (open ? "open" : "close") + "\n";
    }
}
