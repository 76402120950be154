/*
 * Runs all log file work on the one Looper thread it was built with, handling five message kinds.
 * An init message carrying a CLogEnv builds the writer, and rotates it if the stored log format
 * differs. Log entries that arrive before init are buffered and then written ahead of the next
 * entry. Each written entry either queues a rotate, by age or by the writer's own size check, or
 * schedules a flush: at once for ERROR entries, after a delay otherwise. Upload-now enqueues a
 * unique WorkManager job that needs a network connection.
 */
package com.talvario.sdk.clog;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.WorkEnqueuer;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceLogHandler extends Handler implements WorkEnqueuer {
    public static final int MSG_INIT = 1;
    public static final int MSG_ROTATE = 2;
    public static final int MSG_LOG_ENTRY = 3;
    public static final int MSG_FORCE_FLUSH = 4;
    public static final int MSG_UPLOAD_NOW = 5;

    /**
     * Delay before buffered output is flushed after a non-error entry; each new non-error entry
     * restarts this delay.
     */
    private static long flushDelayMs = 30_000;
    /**
     * Static, so it is shared by every handler instance; it is set from the env during init.
     */
    private static long rotateThresholdMs;

    private LogWriter logWriter;
    private SharedPreferences prefs;
    private WorkManager workManager;
    private EnqueuedWorkRequest lastWorkRequest;

    /**
     * Guards only the immediate flush queued for ERROR entries, so at most one is pending; the
     * delayed flush does not set it.
     */
    private boolean flushScheduled = false;
    /**
     * Set when a rotate message is queued, so a burst of entries past the threshold queues only
     * one rotate.
     */
    private boolean rotateScheduled = false;
    public boolean mIsInitialized = false;

    /**
     * Entries received before MSG_INIT; they are written in arrival order just before the first
     * entry that arrives after init.
     */
    private final List<LogEntry> pendingEntries = new ArrayList<>();

    public DeviceLogHandler(@NonNull Looper looper) {
        super(looper);
    }

    private void initialize(@NonNull CLogEnv env) {
        prefs = env.prefs;
        workManager = env.workManager;
        rotateThresholdMs = env.rotateIntervalMs;
        // Seeds the last-rotate time on first run so age-based rotation counts from now rather
        // than from time zero.
        if (!prefs.contains("com.talvario.drivewell.service.CLOG_LAST_ROTATE_TIME")) {
            saveRotateTime(Clock.now());
        }
        LogFormat currentFormat = env.logFormat;
        // Checked before the writer is built; a changed format rotates the existing file, so lines
        // in the old format are moved out before any line in the new format is written.
        boolean formatChanged = checkFormatChange(currentFormat);
        if (env.logWriter == null) {
            this.logWriter = new FileLogWriter(env.logDir, env.uploadDir, prefs, currentFormat, env.deviceInfo);
        } else {
            this.logWriter = env.logWriter;
        }
        if (formatChanged) {
            this.logWriter.rotate();
        }
    }

    private void scheduleUpload() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Exponential backoff starting at 30 seconds when the work is retried.
        OneTimeWorkRequest uploadWork = new OneTimeWorkRequest.Builder(UploadDeviceLogsWorker.class)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .build();

        // KEEP leaves an already queued or running upload in place and ignores this new request.
        Operation operation = workManager.enqueueUniqueWork(
                "upload_device_logs",
                ExistingWorkPolicy.KEEP,
                uploadWork
        );
        this.lastWorkRequest = new EnqueuedWorkRequest(uploadWork.getId(), operation);
        CLog.i("DeviceLogHandler", "scheduleUpload: scheduled clog upload");
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public boolean needsRotation() {
        // True when more than rotateThresholdMs has passed since the stored rotate time; e.g. with
        // a threshold of 3600000 and a last rotate 3700000 ms ago the result is true. A threshold
        // of 0 or less always gives false.
        return rotateThresholdMs > 0 &&
                (Clock.now() - prefs.getLong("com.talvario.drivewell.service.CLOG_LAST_ROTATE_TIME", 0)) > rotateThresholdMs;
    }

    public LogFormat getActiveLogFormat() {
        return logWriter.getFormat();
    }

    @Override
    @VisibleForTesting
    public EnqueuedWorkRequest getLastWorkRequest() {
        return lastWorkRequest;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ROTATE: {
                if (logWriter == null) throw new RuntimeException("DeviceLogHandler cannot rotate before initialization");
                // Drops any other queued rotate or flush, since closing the writer flushes and
                // rotates anyway.
                removeMessages(MSG_ROTATE);
                rotateScheduled = false;
                removeMessages(MSG_FORCE_FLUSH);
                flushScheduled = false;
                // A sender may pass a latch to wait for the rotate; it is counted down even when
                // closing fails, so the waiter is not left blocked.
                CountDownLatch latch = (CountDownLatch) msg.obj;
                saveRotateTime(Clock.now());

                try {
                    logWriter.closeWriter();
                } catch (IOException ioe) {
                    Log.e("DeviceLogHandler", "Exception in rotate " + ioe.getMessage());
                }

                if (latch != null) latch.countDown();
                break;
            }
            case MSG_LOG_ENTRY: {
                LogEntry entry = (LogEntry) msg.obj;
                if (entry == null) throw new RuntimeException("DeviceLogHandler missing log entry in message");
                // With no writer yet, the entry waits in the pending list.
                if (logWriter == null) {
                    pendingEntries.add(entry);
                } else {
                    if (!pendingEntries.isEmpty()) {
                        for (LogEntry entryToFlush : pendingEntries) {
                            logWriter.write(entryToFlush);
                        }
                        pendingEntries.clear();
                    }
                    logWriter.write(entry);

                    // Checked after the write, so the triggering entry ends up in the file that is
                    // about to be rotated.
                    if (needsRotation() || logWriter.needsRotation()) {
                        if (!rotateScheduled) {
                            rotateScheduled = true;
                            sendEmptyMessage(MSG_ROTATE);
                        }
                    } else if (!flushScheduled) {
                        // ERROR entries are flushed at once; any other entry removes and re-posts
                        // the delayed flush, so steady logging without errors flushes only after
                        // 30 seconds pass with no new entry.
                        if (entry.level == CLogLevel.ERROR) {
                            flushScheduled = true;
                            sendEmptyMessage(MSG_FORCE_FLUSH);
                        } else {
                            removeMessages(MSG_FORCE_FLUSH);
                            sendEmptyMessageDelayed(MSG_FORCE_FLUSH, flushDelayMs);
                        }
                    }
                }
                break;
            }
            case MSG_FORCE_FLUSH: {
                // Cleared first so that a later ERROR entry can queue a new immediate flush.
                flushScheduled = false;
                if (logWriter == null) throw new RuntimeException("DeviceLogHandler cannot flush before initialization");
                try {
                    logWriter.flush();
                } catch (IOException ioe) {
                    Log.e("DeviceLogHandler", "IOException in flush " + ioe.getMessage());
                }
                break;
            }
            case MSG_INIT:
                // Only one init is allowed; a second init message throws.
                if (logWriter != null) throw new RuntimeException("DeviceLogHandler cannot initialize more than once");
                initialize((CLogEnv) msg.obj);
                mIsInitialized = true;
                break;
            case MSG_UPLOAD_NOW:
                // Refused before init because the WorkManager reference is only set there.
                if (logWriter == null) throw new RuntimeException("DeviceLogHandler cannot upload before initialization");
                scheduleUpload();
                break;
            default:
                throw new RuntimeException("DeviceLogHandler unhandled message " + msg.what);
        }
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    private void saveRotateTime(long ts) {
        prefs.edit().putLong("com.talvario.drivewell.service.CLOG_LAST_ROTATE_TIME", ts).apply();
    }

    private boolean checkFormatChange(@NonNull LogFormat current) {
        // No stored format: without a file index this is a fresh install, so the current format is
        // stored and no rotation happens; with an index, files were written before the format was
        // tracked, so RAW is stored and the comparison below decides.
        if (!prefs.contains("LAST_LOG_FORMAT")) {
            if (!prefs.contains("clog_file_index_key")) {
                CLog.i("DeviceLogHandler", "format change: new install logFormat=" + current);
                prefs.edit().putString("LAST_LOG_FORMAT", current.name()).apply();
                return false;
            } else {
                CLog.i("DeviceLogHandler", "format change: upgrade logFormat=" + current);
                prefs.edit().putString("LAST_LOG_FORMAT", LogFormat.RAW.name()).apply();
            }
        }

        LogFormat stored = readStoredLogFormat();
        // stored is null when the saved name is not a known enum value, and that also counts as a
        // change.
        if (!current.equals(stored)) {
            CLog.i("DeviceLogHandler", "format change: " + stored + " -> " + current);
            prefs.edit().putString("LAST_LOG_FORMAT", current.name()).apply();
            return true;
        } else {
            CLog.v("DeviceLogHandler","format unchanged: " + current);
            return false;
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @Nullable
    public LogFormat readStoredLogFormat() {
        // Gives null for a missing or unparseable value instead of throwing.
        String value = prefs.getString("LAST_LOG_FORMAT", null);
        if (value != null) {
            try {
                return LogFormat.valueOf(value);
            } catch (Exception ignored) {}
        }
        return null;
    }
}
