/*
 * Answers one rate-limit attempt: whether it may go now, and if not, whether and after how long it
 * may.
 */
package com.kochava.core.ratelimit.internal;

import androidx.annotation.AnyThread;

@AnyThread
public interface RateLimitAttemptApi
{
    boolean isAttemptAllowed();

    /**
     * @return True if a refused attempt would be allowed after the delay.
     */
    boolean isAttemptAfterDelayAllowed();

    /**
     * @return The wait before an attempt is allowed; 0 when allowed now.
     */
    long getAttemptDelayMillis();
}
