package com.kochava.core.ratelimit.internal;

import androidx.annotation.AnyThread;

/**
 * Allows one attempt per window.
 */
@AnyThread
public interface RateLimitApi
{
    /**
     * @param windowLengthMillis The window; 0 allows every attempt, a negative value restores the default.
     */
    void setWindowLengthMillis(long windowLengthMillis);

    /**
     * Counts an attempt when it is allowed.
     */
    RateLimitAttemptApi attempt();

    /**
     * @return True if no attempt will be allowed at all.
     */
    boolean isRateDisabled();
}
