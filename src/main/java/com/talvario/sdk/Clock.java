/*
 * Gives the SDK's time sources: the device wall clock, the two monotonic clocks, and a
 * server-aligned clock. The server-aligned clock is built from an offset that updateClock stores
 * and getFilterEngineClock adds back.
 */
package com.talvario.sdk;

import android.os.SystemClock;

/**
 * Time sources of the SDK. The server's clock, learned from response headers, is kept as an
 * offset to the device clock and is what the filter engine clock follows.
 */
public class Clock {
    private static volatile long serverOffsetMs = 0;

    /** Device wall clock in epoch milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    /**
     * Records the server time (epoch ms) of a response just received.
     */
    public static void updateClock(long serverTs) {
        // Example: if the server reports a time 5000 ms later than the device clock, the offset
        // becomes 5000 and getFilterEngineClock returns device time plus 5000. Before any update
        // the offset is 0.
        long offset = serverTs - now();
        CLog.v("Clock", "updateClock offset " + serverOffsetMs + "->" + offset);
        serverOffsetMs = offset;
    }

    /** Server-synchronized epoch milliseconds, as used by the filter engine. */
    public static long getFilterEngineClock() {
        return now() + serverOffsetMs;
    }
}
