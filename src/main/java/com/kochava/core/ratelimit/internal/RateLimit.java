/*
 * Lets one attempt through per time window and tells a refused caller how long to wait. attempt
 * compares the time from TimeUtil.realtimeMillis with the last allowed attempt, holding the same
 * lock as setWindowLengthMillis.
 */
package com.kochava.core.ratelimit.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.util.internal.TimeUtil;

@AnyThread
public final class RateLimit implements RateLimitApi
{
    /**
     * With the default of 0, the delay is the last allowed time minus now, which is never above
     * zero, so no attempt is refused.
     */
    private static final long DEFAULT_WINDOW_LENGTH_MILLIS = 0;

    private long windowLengthMillis = DEFAULT_WINDOW_LENGTH_MILLIS;

    /**
     * Realtime of the last allowed attempt; negative before the first.
     */
    private long lastAttemptRealtimeMillis = -1;

    private RateLimit()
    {
    }

    public static @NonNull RateLimitApi build()
    {
        return new RateLimit();
    }

    @Override
    public synchronized void setWindowLengthMillis(final long windowLengthMillis)
    {
        // A new window takes effect on the next attempt, because the delay is computed again from
        // the stored start each time.
        this.windowLengthMillis = windowLengthMillis < 0 ? DEFAULT_WINDOW_LENGTH_MILLIS : windowLengthMillis;
    }

    @Override
    public synchronized @NonNull RateLimitAttemptApi attempt()
    {
        final long now = TimeUtil.realtimeMillis();
        // Example: with a 5000 ms window, a last allowed attempt at 10,000 and now at 12,000, the
        // delay is 3000, so the attempt is refused; at 15,000 or later the delay is 0 or less and
        // the attempt is allowed.
        final long delay = lastAttemptRealtimeMillis < 0 ? 0 : lastAttemptRealtimeMillis + windowLengthMillis - now;
        if (delay > 0) {
            return new Attempt(false, delay);
        }
        // Only allowed attempts move the window, so repeated refusals do not push the next allowed
        // time further out.
        lastAttemptRealtimeMillis = now;
        return new Attempt(true, 0);
    }

    /**
     * Every window is finite, so attempts are never refused for good.
     */
    @Override
    public boolean isRateDisabled()
    {
        return false;
    }

    private static final class Attempt implements RateLimitAttemptApi
    {
        private final boolean allowed;
        private final long delayMillis;

        Attempt(final boolean allowed, final long delayMillis)
        {
            this.allowed = allowed;
            this.delayMillis = delayMillis;
        }

        @Override
        public boolean isAttemptAllowed()
        {
            return allowed;
        }

        @Override
        public boolean isAttemptAfterDelayAllowed()
        {
            // Each refusal ends when its window does.
            return true;
        }

        @Override
        public long getAttemptDelayMillis()
        {
            return delayMillis;
        }
    }
}
