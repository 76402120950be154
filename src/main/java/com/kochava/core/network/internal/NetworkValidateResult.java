/*
 * Holds a caller's verdict on a reply as two flags, built only through the two factories.
 */
package com.kochava.core.network.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public final class NetworkValidateResult implements NetworkValidateResultApi
{
    private final boolean success;
    private final boolean retryAllowed;

    private NetworkValidateResult(final boolean success, final boolean retryAllowed)
    {
        this.success = success;
        this.retryAllowed = retryAllowed;
    }

    /**
     * Success with retry off; transmit gives any success a delay of 0, so it never reads the retry
     * flag here.
     */
    public static @NonNull NetworkValidateResultApi buildSuccess()
    {
        return new NetworkValidateResult(true, false);
    }

    /**
     * Failure with retry on, so transmit returns the backoff delay instead of -1.
     */
    public static @NonNull NetworkValidateResultApi buildFailureWithRetry()
    {
        return new NetworkValidateResult(false, true);
    }

    @Override
    public boolean isSuccess()
    {
        return success;
    }

    @Override
    public boolean isRetryAllowed()
    {
        return retryAllowed;
    }
}
