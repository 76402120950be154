/*
 * Turns each log entry into a single JSON line and keeps each line within 6826 characters. The
 * caller's package is taken from the entry's stack, and a throwable's stack trace is appended to
 * the message. Open and close markers are built as INFO entries and sent through the same
 * formatting path.
 */
package com.talvario.sdk.clog;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.Clock;
import com.talvario.sdk.internal.types.EventSource;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.PrintWriter;
import java.io.StringWriter;

class JsonLineFormatter implements LogLineFormatter {
    private final Gson gson;

    public JsonLineFormatter() {
        gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    @NonNull
    @Override
    public String format(@NonNull LogEntry entry, @NonNull DeviceInfo deviceInfo, long fileIndex) {
        String pkg = callerPackage(entry.stackElements);
        String msg = entry.msg;
        if (entry.throwable != null) {
            StringWriter stringWriter = new StringWriter();
            entry.throwable.printStackTrace(new PrintWriter(stringWriter));
            msg += " stack=" + stringWriter.toString();
        }
        String extras = entry.extras;
        JsonEntryEvent jsonEntryEvent = null;
        EventSource eventSource = entry.eventSource;
        if (eventSource != null) {
            jsonEntryEvent = eventSource.toJsonEntryEvent();
        }
        Boolean truncated = null;
        String str = null;
        // Up to four passes: each one serializes the line, and if it is too long, drops extras, or
        // else shortens or drops the message, or else truncates the event once. E.g. a
        // 6900-character line with a 100-character message and no extras gives amountTooLong 74,
        // so the message keeps its first 26 characters.
        for (int i = 0; i < 4; i++) {
            JsonCLogLine jsonLogLine = new JsonCLogLine(entry, pkg, msg, jsonEntryEvent, extras, deviceInfo, fileIndex, truncated);
            str = gson.toJson(jsonLogLine);
            int amountTooLong = (str.length() - 6826);
            if (amountTooLong < 0) {
                break;
            }

            // we need to cut AT LEAST amountTooLong characters to be safe,
            // since adding the truncated=true field may have added characters
            int msgLenDesired = 0;

            // drop extras first, then shorten or drop msg, then truncate the event
            if (msg != null) msgLenDesired = msg.length();
            truncated = true;
            if (extras != null) {
                extras = null;
            } else if (msgLenDesired > 0) {
                if (amountTooLong < msgLenDesired) {
                    msg = msg.substring(0, msgLenDesired - amountTooLong);
                } else {
                    msg = null;
                }
            } else if (jsonEntryEvent != null && !jsonEntryEvent.truncated) {
                jsonEntryEvent.truncate(amountTooLong);
            }
        }

        // If four passes were not enough, the line is cut to 6803 characters plus a 23-character
        // suffix, giving exactly 6826 characters including the newline.
        if (str.length() > 6826) {
            str = str.substring(0, 6826 - 23) + "... LOG LINE TRUNCATED\n";
        } else {
            str += '\n';
        }
        return str;
    }

    @NonNull
    @Override
    public String formatMarker(@NonNull String tag, @NonNull LogEntry entry, boolean open, @NonNull DeviceInfo deviceInfo, long fileIndex) {
        // The marker uses the current time and thread, with the last entry's user id and stack, so
        // its package matches the last logged caller.
        LogEntry header = new LogEntry(Clock.now(), entry.userId, Thread.currentThread().getId(), CLogLevel.INFO, tag, open ? "open" : "close",
                null, null, entry.stackElements, null);
        return format(header, deviceInfo, fileIndex);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @NonNull
    public String callerPackage(@NonNull StackTraceElement[] elements) {
        // Finds a run of frames whose class names end in CLog and takes the frame just after the
        // last one; e.g. the stack Thread, CLog, CLog, a.b.Foo gives a.b.
        int lastClogMarker = -1;
        for (int i = 0; i < elements.length; i++) {
            if (elements[i].getClassName().endsWith("CLog")) {
                // remember the last frame of a class whose name ends with CLog;
                // the caller is the frame right after it
                lastClogMarker = i;
            } else if (lastClogMarker > 0) {
                break;
            }
        }
        int lastClogMarkerIndex = lastClogMarker + 1;

        String packageName;
        // With no CLog frame, or one only at the end of the stack, the result is UNKNOWN; a caller
        // class name without a dot gives an empty string.
        if (lastClogMarkerIndex < elements.length && lastClogMarker != -1) {
            String caller = elements[lastClogMarkerIndex].getClassName();
            int callerStart = caller.lastIndexOf(".");
            if (callerStart > 0) caller = caller.substring(0, callerStart);
            else caller = "";
            packageName = caller;
        } else {
            packageName = "UNKNOWN";
        }

        return packageName;

    }
}
