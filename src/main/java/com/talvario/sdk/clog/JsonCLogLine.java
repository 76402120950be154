/*
 * Holds one JSON log record for Gson to serialize, built from a log entry, the device details and
 * the file index. The time is formatted as UTC, and the thread and process ids are stored as
 * strings. The formatter's naming policy turns field names into lower-case underscore keys, except
 * the two fields that have explicit names.
 */
package com.talvario.sdk.clog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.util.StringUtils;
import com.google.gson.annotations.SerializedName;

class JsonCLogLine {
    /**
     * Static, so Gson skips it and it never appears in the output.
     */
    public static final int version = 1;

    //CHECKSTYLE:OFF
    @NonNull public final String time; // First field
    @NonNull public final String deviceId;
    @Nullable public final Long shortUserId;
    @NonNull public final String appVersion;
    @NonNull public final String libraryVersion;
    @NonNull public final String osVersion;
    @NonNull public final String osBuildVersion;
    @NonNull public final String osType;
    @NonNull public final CLogLevel level;
    public long logNumber;
    @NonNull public final String threadId;
    @NonNull public final String processId;
    @SerializedName("obj_name") @NonNull public final String tag;
    @SerializedName("package") @NonNull public final String pkg;
    /**
     * Gson leaves null fields out by default, which is how the formatter removes the message,
     * extras or event while truncating.
     */
    @Nullable public final String message;
    @Nullable public final JsonEntryEvent event;
    @Nullable public final String extras;
    /**
     * Stays null rather than false until truncation starts, so the key only shows up on shortened
     * lines.
     */
    @Nullable public final Boolean truncated;
    //CHECKSTYLE:ON

    public JsonCLogLine(@NonNull LogEntry entry,
                        @NonNull String pkg,
                        @Nullable String message,
                        @Nullable JsonEntryEvent event,
                        @Nullable String extras,
                        @NonNull DeviceInfo deviceInfo,
                        long logNumber,
                        @Nullable Boolean truncated) {
        this.time = StringUtils.formatDateTimeUTC(entry.ts);
        this.deviceId = deviceInfo.deviceId;
        this.shortUserId = entry.userId;
        this.appVersion = deviceInfo.appVersion;
        this.libraryVersion = deviceInfo.libraryVersion;
        this.osVersion = deviceInfo.osVersion;
        this.osBuildVersion = deviceInfo.osBuildVersion;
        this.osType = deviceInfo.osType;
        this.level = entry.level;
        this.logNumber = logNumber;
        this.threadId = entry.threadId + "";
        this.processId = deviceInfo.processId + "";
        this.tag = entry.tag;
        this.pkg = pkg;
        this.message = message;
        this.event = event;
        this.extras = extras;
        this.truncated = truncated;
    }
}
