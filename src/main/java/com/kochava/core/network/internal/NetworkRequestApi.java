/*
 * A request that collects headers and is then sent with transmit on a worker thread; the attempt
 * count sets the retry delay, and the listener decides whether the reply counts as a success.
 */
package com.kochava.core.network.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

@AnyThread
public interface NetworkRequestApi
{
    void addHeader(@NonNull String name, @NonNull String value);

    /**
     * Sends the request and blocks until the response or a failure.
     *
     * @param attemptCount The failed attempts before this one; a retry waits longer after each.
     * @param listener     Decides whether the response counts as a success.
     */
    @WorkerThread
    @NonNull NetworkResponseApi transmit(int attemptCount, @NonNull NetworkValidateListener listener);
}
