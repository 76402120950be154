package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.util.ConcurrentUtils;

/**
 * Internal task that logs how long it took from creation until run, at a level chosen by the duration
 *
 */
class TimedLogTask extends TrackedTask {
    public final String tag;
    public final String label;
    public final long startedAt;

    public TimedLogTask(@NonNull String tag, @NonNull String label) {
        super();
        // Taken at construction, so the logged duration includes any time spent waiting before
        // run.
        this.startedAt = Clock.elapsedRealtime();
        this.tag = tag;
        this.label = label;
    }

    @Override
    public void run() {
        long dt = Clock.elapsedRealtime() - startedAt;
        String str = "finished id=" + id + " duration=" + dt + " " + label.replace("com.talvario.bgtripdetector.", "");
        // Above LONG_LOCAL_DELAY logs an error, above SHORT_LOCAL_DELAY a warning; a duration
        // equal to a bound falls to the lower level.
        if (dt > ConcurrentUtils.LONG_LOCAL_DELAY) {
            CLog.e(tag, str);
        } else if (dt > ConcurrentUtils.SHORT_LOCAL_DELAY) {
            CLog.w(tag, str);
        } else {
            CLog.v(tag, str);
        }
    }
}
