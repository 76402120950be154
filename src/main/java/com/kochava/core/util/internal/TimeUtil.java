/*
 * Clock readings and conversions between seconds and milliseconds.
 */
package com.kochava.core.util.internal;

import android.os.SystemClock;

import androidx.annotation.AnyThread;

@AnyThread
public final class TimeUtil
{
    private TimeUtil()
    {
    }

    /**
     * Wall-clock time.
     */
    public static long currentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    public static long currentTimeSeconds()
    {
        // Integer division truncates, so 1999 ms reads as 1 second.
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Time since boot, unaffected by clock changes.
     */
    public static long realtimeMillis()
    {
        return SystemClock.elapsedRealtime();
    }

    public static long secondsDecimalToMillis(final double seconds)
    {
        // Rounds to the nearest millisecond: 1.25 s gives 1250, and 0.0004 s gives 0.
        return Math.round(seconds * 1000.0);
    }

    public static double millisToSecondsDecimal(final long millis)
    {
        // Example: 1500 ms gives 1.5.
        return millis / 1000.0;
    }
}
