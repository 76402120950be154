/*
 * Bundles the directories, preferences, log format, device details, rotation interval and work
 * scheduler that the log handler reads once, while handling its init message, to build its writer.
 */
package com.talvario.sdk.clog;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.WorkManager;

import java.io.File;

public class CLogEnv {
    @NonNull
    public final File logDir;
    @NonNull
    public final File uploadDir;
    @NonNull
    public final SharedPreferences prefs;
    @NonNull
    public final LogFormat logFormat;
    @NonNull
    public final DeviceInfo deviceInfo;
    /**
     * Rotation age in milliseconds; the handler turns age-based rotation off when this is zero or
     * negative.
     */
    public final long rotateIntervalMs;
    @NonNull
    public WorkManager workManager;
    /**
     * Optional preset writer; when null the handler builds a file-based writer from the other
     * fields, otherwise it uses this one as is.
     */
    public LogWriter logWriter;

    public CLogEnv(@NonNull File logDir,
                   @NonNull File uploadDir,
                   @NonNull SharedPreferences prefs,
                   @NonNull LogFormat logFormat,
                   @NonNull DeviceInfo deviceInfo,
                   long rotateIntervalMs,
                   @NonNull WorkManager workManager) {
        this.logDir = logDir;
        this.uploadDir = uploadDir;
        this.prefs = prefs;
        this.logFormat = logFormat;
        this.deviceInfo = deviceInfo;
        this.rotateIntervalMs = rotateIntervalMs;
        this.workManager = workManager;
    }

    @NonNull
    public SharedPreferences getPersistentSp() {
        return prefs;
    }
}
