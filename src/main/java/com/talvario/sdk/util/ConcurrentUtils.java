package com.talvario.sdk.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Printer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Helpers for waiting on latches and watching Looper dispatch, logging at verbose, warning or
 * error level by how long each wait took.
 */
public class ConcurrentUtils {

    /*
    Default delays when waiting for events.
    Warnings and Errors are logged when delays exceed these values.
     */
    public static long SHORT_NETWORK_DELAY = 8000; //ms
    /**
     * The long delays are computed once at class load: 8000+7000 = 15000 ms and 2000+3000 = 5000
     * ms. Changing a short delay later leaves its long delay unchanged.
     */
    public static long LONG_NETWORK_DELAY = SHORT_NETWORK_DELAY + 7000; //ms
    public static long SHORT_LOCAL_DELAY = 2000; //ms
    public static long LONG_LOCAL_DELAY = SHORT_LOCAL_DELAY + 3000; //ms


    // set to true to display details of all local messages received on the handler events.
    // so long as the delay is less than short delay.
    public static boolean VERBOSE_HANDLER_EVENTS = false;

    // set to true to display all timedAwait's.
    // so long as the delay is less than short delay.
    public static boolean VERBOSE_LATCH_AWAIT = false;

    // set to true to crash on network operations on Local MonitoredHandlerThreads.
    public static boolean CRASH_ON_INCORRECT_NETWORK_USE = false;

    private static long sTimedAwaitCounter = 1;  // never zero.

    /**
     * Used prevent accidental networking on the thread. Especially for local handler threads.
     */
    public static void disallowNetwork() {
        CLog.i(Thread.currentThread().getName(), "disallowing network operations on thread");
        // Replaces the calling thread's whole policy; with penaltyDeath, any network call later
        // made on this thread ends the process.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectNetwork()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }

    /**
     * Returns a scheduler running on the current thread if it is a HandlerThread,
     * otherwise the main thread scheduler.
     */
    @NonNull
    public static Scheduler getScheduler() {
        Scheduler scheduler;
        // The current thread is the HandlerThread itself, so its looper already exists and work is
        // scheduled back onto that same looper.
        if (Thread.currentThread() instanceof HandlerThread) {
            HandlerThread thread = (HandlerThread) Thread.currentThread();
            Looper looper = thread.getLooper();
            scheduler = AndroidSchedulers.from(looper);
        } else {
            scheduler = AndroidSchedulers.mainThread();
        }
        return scheduler;
    }

    /**
     * Wait for the latch to expire, whilst logging errors, warnings or messages if required.
     *
     * @param latch   latch with count of 1
     * @param tag     tag used in CLog.*
     * @param message descriptor of the event
     * @return false if the waiting times out.
     * @throws InterruptedException
     */
    public static boolean timedAwait(@NonNull CountDownLatch latch, @NonNull String tag, @NonNull String message)
            throws InterruptedException {
        // Uses the local thresholds (2000/5000 ms) with a 10 s wait, so a full timeout of about
        // 10000 ms is logged as an error.
        return timedAwait(latch, tag, message, 10, TimeUnit.SECONDS, false);
    }

    /**
     * Wait for the latch to expire, whilst logging errors, warnings or messages if required.
     *
     * @param latch            latch with count of 1
     * @param tag              tag used in CLog.*
     * @param message          descriptor of the event
     * @param timeout          amount of time to wait
     * @param unit             units used in timeout
     * @param isNetworkAllowed true if network is required for this test.
     * @return false if the waiting times out.
     * @throws InterruptedException
     */
    public static boolean timedAwait(@NonNull CountDownLatch latch, @NonNull String tag, @NonNull String message, long timeout, @NonNull TimeUnit unit, boolean isNetworkAllowed)
            throws InterruptedException {
        final long startTime = Clock.elapsedRealtime();
        long cnt;
        synchronized (ConcurrentUtils.class) {
            cnt = sTimedAwaitCounter;
            sTimedAwaitCounter++;
            // Ids cycle through 1..1023, so the same id repeats every 1023 calls; the lock guards
            // only the counter, not the wait.
            if (sTimedAwaitCounter >= 1024) {
                sTimedAwaitCounter = 1;
            }
        }
        CLog.v(tag, message + " id=" + cnt + " waiting");
        // An InterruptedException leaves here before anything is logged for this id.
        boolean ok = latch.await(timeout, unit);
        // delay covers the whole wait, so it is about the timeout when ok is false.
        long delay = Clock.elapsedRealtime() - startTime;
        message += " id=" + cnt + " delay=" + delay;

        long longDelay = isNetworkAllowed ? LONG_NETWORK_DELAY : LONG_LOCAL_DELAY;
        long shortDelay = isNetworkAllowed ? SHORT_NETWORK_DELAY : SHORT_LOCAL_DELAY;

        if (delay > longDelay) {
            CLog.e(tag, message);
        } else if (delay > shortDelay) {
            CLog.w(tag, message);
        } else if (VERBOSE_LATCH_AWAIT) {
            CLog.i(tag, message);
        } else {
            CLog.v(tag, message);
        }
        return ok;
    }

    /**
     * Used to monitor a handler's dispatch of Msg's and Run's
     */
    public static class LooperMonitor implements Printer {

        /**
         * Label for the message being dispatched; set through setEvent during dispatch and cleared
         * when it finishes.
         */
        @Nullable
        private String event;
        private long startTime;  // non-zero if waiting on the event.

        private final boolean isMainThread;
        private final long shortDelay;
        private final long longDelay;

        public LooperMonitor(long shortDelay, long longDelay) {
            this.shortDelay = shortDelay;
            this.longDelay = longDelay;
            // Records the thread that constructs the monitor; when that is the main thread,
            // per-message verbose logs are suppressed.
            this.isMainThread = Looper.myLooper() == Looper.getMainLooper();

        }

        @Override
        public void println(@Nullable String msg) {
            if (msg == null) return;
            final long now = Clock.uptimeMillis();

            // Looper message logging prints a line starting with ">>>" before each dispatch and
            // one starting with "<<<" after it.
            if (msg.startsWith(">>>")) {
                startTime = now;
                if (!isMainThread) {
                    CLog.v(tag(), msg + " now=" + now);
                }

            } else if (msg.startsWith("<<<")) {
                long delay = now - startTime;
                // A startTime of 0 means no matching start was seen, so no delay is reported.
                if ((startTime > 0) && (VERBOSE_HANDLER_EVENTS || (delay > shortDelay))) {
                    String message = "event=" + event + " delay=" + delay;
                    if (delay > longDelay) {
                        CLog.e(tag(), "Long running " + message);
                    } else if (delay > shortDelay) {
                        CLog.w(tag(), "Long running " + message);
                    } else if (!isMainThread) {
                        CLog.v(tag(), message);

                    }
                }
                // Reset after every finish so an event label never carries over to the next
                // message.
                startTime = 0;
                event = null;

            } else {
                CLog.e(tag(), "Unexpected msg: " + msg);
            }
        }

        public void setEvent(@NonNull String e) {
            this.event = e;
        }

        @NonNull
        public String tag() {
            // Called from println, this is the name of the looper's thread.
            return Thread.currentThread().getName();
        }
    }

    /**
     * Monitors and reports handler delays.
     */
    public static class MonitoredHandlerThread extends HandlerThread {
        private final LooperMonitor monitor;
        private final boolean isNetworkPermitted;

        public MonitoredHandlerThread(@NonNull String name, boolean isNetworkPermitted) {
            this(name, isNetworkPermitted,
                    isNetworkPermitted ? SHORT_NETWORK_DELAY : SHORT_LOCAL_DELAY,
                    isNetworkPermitted ? LONG_NETWORK_DELAY : LONG_LOCAL_DELAY);
        }

        public MonitoredHandlerThread(@NonNull String name, boolean isNetworkPermitted, long shortDelay, long longDelay) {
            super(name);
            this.isNetworkPermitted = isNetworkPermitted;
            monitor = new LooperMonitor(shortDelay, longDelay);
        }

        @Override
        public void onLooperPrepared() {
            super.onLooperPrepared();
            // onLooperPrepared runs on the new thread before its loop starts, so the StrictMode
            // policy and the monitor apply to that thread only.
            if (!isNetworkPermitted && CRASH_ON_INCORRECT_NETWORK_USE) {
                disallowNetwork();
            }
            getLooper().setMessageLogging(monitor);
        }

        public void setEvent(@NonNull String e) {
            monitor.setEvent(e);
        }
    }

    /**
     * Tags log statements with a TAG which prefixes the log message.
     */
    public static class MonitoredHandler extends Handler {
        public final String TAG;

        public MonitoredHandler(@NonNull String tag, @NonNull Looper looper) {
            super(looper);
            TAG = tag;
        }

        public void setEvent(@NonNull String e) {
            CLog.v(TAG, e);
            // The looper must belong to a MonitoredHandlerThread; any other thread makes this cast
            // throw ClassCastException.
            MonitoredHandlerThread mht = (MonitoredHandlerThread) getLooper().getThread();
            mht.setEvent(e);
        }
    }
}
