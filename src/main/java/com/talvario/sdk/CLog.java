/*
 * Logs SDK messages to logcat and, once init has run, hands every line as a message to a
 * DeviceLogHandler on its own HandlerThread. That handler also receives the init, rotate, upload
 * and final flush messages. The handler reference is the switch: while it is null only logcat is
 * written, and close nulls it before stopping the thread. Each entry carries a timestamp, the user
 * id, the thread id and, in JSON format, the caller's stack.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.WorkManager;

import com.talvario.sdk.clog.CLogEnv;
import com.talvario.sdk.clog.CLogLevel;
import com.talvario.sdk.clog.DeviceInfo;
import com.talvario.sdk.clog.DeviceLogHandler;
import com.talvario.sdk.clog.LogEntry;
import com.talvario.sdk.clog.LogFormat;
import com.talvario.sdk.internal.types.EventSource;
import com.talvario.sdk.util.Sp;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * SDK logging. Every line goes to logcat; after init it is also queued to the DeviceLogHandler,
 * which writes the log files that are later uploaded.
 */
public class CLog {
    private static final long ROTATE_INTERVAL_MS = TimeUnit.HOURS.toMillis(24);

    @Nullable private static volatile DeviceLogHandler handler;
    @Nullable private static volatile SharedPreferences userPrefs;
    private static volatile boolean verboseLogcat = false;
    private static volatile boolean jsonFormat = true;

    /**
     * Starts the log thread and its file writer. A second call does nothing. Without WorkManager
     * the SDK logs to logcat only.
     */
    public static synchronized void init(@NonNull Context context) {
        // The handler is set only at the end of a successful init, so a call that returned early
        // because WorkManager was missing lets a later call try again.
        if (handler != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        userPrefs = Sp.get(appContext);
        WorkManager workManager;
        try {
            // WorkManager.getInstance throws IllegalStateException when WorkManager has not been
            // initialized, and file logging is then skipped.
            workManager = WorkManager.getInstance(appContext);
        } catch (IllegalStateException e) {
            Log.w("CLog", "file logging disabled: " + e.getMessage());
            return;
        }
        SharedPreferences persisted = Sp.getPersisted(appContext);
        LogFormat format = LogFormat.JSON;
        try {
            // An unknown stored format name throws IllegalArgumentException and leaves JSON in
            // place.
            format = LogFormat.valueOf(Sp.get(appContext).getString("log_format", LogFormat.JSON.name()));
        } catch (IllegalArgumentException ignored) {
        }
        jsonFormat = format == LogFormat.JSON;
        DeviceInfo deviceInfo = new DeviceInfo(
                AppConfiguration.getConfiguration(appContext).getDeviceID(),
                AppConfiguration.getConfiguration(appContext).getAppVersion(),
                AppConfiguration.getConfiguration(appContext).getSdkVersion(),
                Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT), "android",
                android.os.Process.myPid());
        CLogEnv env = new CLogEnv(appContext.getDir("logs", Context.MODE_PRIVATE),
                appContext.getDir("logs-upload", Context.MODE_PRIVATE),
                persisted, format, deviceInfo, ROTATE_INTERVAL_MS, workManager);
        HandlerThread thread = new HandlerThread("CLog");
        thread.start();
        DeviceLogHandler h = new DeviceLogHandler(thread.getLooper());
        // MSG_INIT is queued before the handler is published, so every log entry sent afterwards
        // waits behind it on the same looper.
        h.sendMessage(h.obtainMessage(DeviceLogHandler.MSG_INIT, env));
        handler = h;
    }

    public static void enableVerboseLogcat(boolean enable) {
        verboseLogcat = enable;
    }

    /**
     * Rotates the current log file into the upload directory; waits up to 5 s when asked to.
     */
    public static void rotate(boolean wait) {
        DeviceLogHandler h = handler;
        if (h == null) {
            return;
        }
        // The latch travels with the rotate message to the log thread; without wait the caller
        // returns at once.
        CountDownLatch latch = wait ? new CountDownLatch(1) : null;
        h.sendMessage(h.obtainMessage(DeviceLogHandler.MSG_ROTATE, latch));
        if (latch != null) {
            try {
                // After 5 s the call returns even if the rotation has not finished; an
                // interruption is logged and also returns.
                latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Log.w("CLog", "rotate interrupted");
            }
        }
    }

    /** Queues an upload of the rotated log files. */
    public static void scheduleUpload() {
        DeviceLogHandler h = handler;
        if (h != null) {
            h.sendEmptyMessage(DeviceLogHandler.MSG_UPLOAD_NOW);
        }
    }

    /** Flushes pending lines and stops the log thread. */
    public static synchronized void close() {
        DeviceLogHandler h = handler;
        if (h != null) {
            // The handler is nulled first so that log calls from other threads stop queueing
            // entries on a looper that is about to quit.
            handler = null;
            h.sendEmptyMessage(DeviceLogHandler.MSG_FORCE_FLUSH);
            // quitSafely lets the messages already due, including the flush just sent, run before
            // the thread ends.
            h.getLooper().quitSafely();
        }
    }

    public static void v(String tag, String msg) {
        log(CLogLevel.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        log(CLogLevel.DEBUG, tag, msg, null);
    }

    /** Debug line about one step of the caller, e.g. di(TAG, "bgtimeout", "in drive"). */
    public static void di(String tag, String step, String msg) {
        log(CLogLevel.DEBUG, tag, step + ": " + msg, null);
    }

    public static void i(String tag, String msg) {
        log(CLogLevel.INFO, tag, msg, null);
    }

    public static void i(String tag, String step, String msg) {
        log(CLogLevel.INFO, tag, step + ": " + msg, null);
    }

    /** Info line that also records the event (e.g. a drive start or stop) in the JSON log. */
    public static void i(String tag, String msg, @Nullable EventSource event) {
        log(CLogLevel.INFO, tag, msg, null, event);
    }

    public static void w(String tag, String msg) {
        log(CLogLevel.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable t) {
        log(CLogLevel.WARN, tag, msg, t);
    }

    public static void e(String tag, String msg) {
        log(CLogLevel.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        log(CLogLevel.ERROR, tag, msg, t);
    }

    private static void log(@NonNull CLogLevel level, String tag, String msg, @Nullable Throwable t) {
        log(level, tag, msg, t, null);
    }

    private static void log(@NonNull CLogLevel level, String tag, String msg, @Nullable Throwable t,
                            @Nullable EventSource event) {
        String text = msg == null ? "null" : msg;
        String logTag = tag == null ? "CLog" : tag;
        // Logcat gets the levels declared at or after INFO in CLogLevel; VERBOSE and DEBUG appear
        // there only after enableVerboseLogcat(true).
        if (level.compareTo(CLogLevel.INFO) >= 0 || verboseLogcat) {
            Log.println(priority(level), logTag, t == null ? text : text + '\n' + Log.getStackTraceString(t));
        }
        DeviceLogHandler h = handler;
        if (h == null) {
            return;
        }
        SharedPreferences prefs = userPrefs;
        // With no prefs yet, or a stored id of 0, the entry's user id is written as null.
        long userId = prefs == null ? 0L : prefs.getLong(UserManager.PUBLIC_USER_ID_KEY, 0L);
        // The caller's stack is captured only for the JSON format; other formats get an empty
        // array.
        StackTraceElement[] stack = jsonFormat ? Thread.currentThread().getStackTrace() : new StackTraceElement[0];
        // Clock.now() is the device wall clock, not the server-aligned clock.
        LogEntry entry = new LogEntry(Clock.now(), userId == 0L ? null : userId, Thread.currentThread().getId(),
                level, logTag, text, t, event, stack, null);
        h.sendMessage(h.obtainMessage(DeviceLogHandler.MSG_LOG_ENTRY, entry));
    }

    private static int priority(CLogLevel level) {
        switch (level) {
            case VERBOSE: return Log.VERBOSE;
            case DEBUG: return Log.DEBUG;
            case INFO: return Log.INFO;
            case WARN: return Log.WARN;
            // ERROR and any level not listed map to Log.ERROR.
            default: return Log.ERROR;
        }
    }
}
