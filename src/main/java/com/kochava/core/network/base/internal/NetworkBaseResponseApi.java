/*
 * Reports the outcome of one sent request: whether it succeeded, how long to wait before trying
 * again, and one line for the log.
 */
package com.kochava.core.network.base.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface NetworkBaseResponseApi
{
    /**
     * @return True if the response passed its validation.
     */
    boolean isSuccess();

    /**
     * @return The wait before the next attempt: 0 after a success, negative when no retry should follow.
     */
    long getRetryDelayMillis();

    /**
     * @return One line telling what was sent and what came back.
     */
    @NonNull String getLog();
}
