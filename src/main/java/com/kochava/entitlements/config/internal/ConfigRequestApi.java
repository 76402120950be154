package com.kochava.entitlements.config.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.network.internal.NetworkResponseApi;

@AnyThread
public interface ConfigRequestApi
{
    /**
     * Converts the object to a {@link JsonObjectApi}.
     * Should never return null.
     *
     * @return A new {@link JsonObjectApi}.
     */
    @NonNull JsonObjectApi toJson();

    /**
     * Does blocking network I/O, so it must run off the main thread. The attempt count is the
     * job's failed attempts so far.
     */
    @NonNull
    @WorkerThread
    NetworkResponseApi transmit(@NonNull Context context, int attemptCount, @NonNull Uri url, @NonNull String token);
}
