/*
 * A verdict on one reply: whether it succeeded and whether it may be sent again.
 */
package com.kochava.core.network.internal;

import androidx.annotation.AnyThread;

@AnyThread
public interface NetworkValidateResultApi
{
    boolean isSuccess();

    /**
     * @return True if a failed request may be sent again.
     */
    boolean isRetryAllowed();
}
