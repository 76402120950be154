/*
 * A deadline is armed on trip start, cleared on trip stop and checked on each heartbeat; once it
 * has passed, the heartbeat re-arms it and asks TickUploader to rotate the tick file.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * During a drive, closes the engine's tick file every few minutes (checked on the heartbeat) so
 * the drive's data can be uploaded in parts; the interval is given in minutes.
 */
class DriveTickScheduler {
    private final Context context;
    private final int intervalMinutes;
    private final DeviceEventsManager eventsManager;
    /**
     * Zero means no drive is in progress; any other value is the clock time at which the next
     * rotation is due.
     */
    private long nextTickTs = 0;

    DriveTickScheduler(@NonNull Context context, int intervalMinutes, @NonNull DeviceEventsManager eventsManager) {
        this.context = context;
        this.intervalMinutes = intervalMinutes;
        this.eventsManager = eventsManager;
    }

    public void onTripStart() {
        // A 5-minute interval gives a deadline 300,000 ms after now; the long literal keeps the
        // product in long arithmetic.
        nextTickTs = Clock.now() + intervalMinutes * 60_000L;
    }

    public void onTripStop() {
        nextTickTs = 0;
    }

    public void onHeartbeat() {
        if (nextTickTs == 0 || Clock.now() < nextTickTs) {
            return;
        }
        // The new deadline counts from this heartbeat, not from the missed one, so a late
        // heartbeat delays all later ticks.
        nextTickTs = Clock.now() + intervalMinutes * 60_000L;
        CLog.d("DriveTickScheduler", "tick every " + intervalMinutes + " min, pending events="
                + eventsManager.getPendingEvents().size());
        TickUploader.get(context).rotate(new TickUploadCallback() {
            @Override
            public void finished(boolean result) {
                CLog.v("DriveTickScheduler", "rotated " + result);
            }
        }, false);
    }
}
