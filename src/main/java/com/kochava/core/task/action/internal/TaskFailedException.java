/*
 * Carries a retry delay in milliseconds and builds its message from that delay.
 */
package com.kochava.core.task.action.internal;

/**
 * Ends a task action early. A retry delay of zero or more asks for the action to run again after it;
 * a negative one ends it for good.
 */
public final class TaskFailedException extends Exception
{
    private final long retryDelayMillis;

    public TaskFailedException(final long retryDelayMillis)
    {
        // Example: a delay of 5000 gives "failed, retry after 5000 ms", and -1 gives just
        // "failed".
        super(retryDelayMillis < 0 ? "failed" : "failed, retry after " + retryDelayMillis + " ms");
        this.retryDelayMillis = retryDelayMillis;
    }

    public long getRetryDelayMillis()
    {
        return retryDelayMillis;
    }
}
