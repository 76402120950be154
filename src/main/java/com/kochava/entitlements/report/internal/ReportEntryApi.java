package com.kochava.entitlements.report.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.network.internal.NetworkResponseApi;

/**
 * A report that can send itself. Its toJson output is stored by the queue and later rebuilt with
 * ReportEntry.buildWithJson.
 */
@AnyThread
public interface ReportEntryApi
{
    /**
     * Must stay readable by ReportEntry.buildWithJson, since the queue keeps only this JSON.
     */
    @NonNull JsonObjectApi toJson();

    /**
     * Transmits the contents of this object as the post data for the network request.
     * <p>
     * This method should only be called on a worker thread.
     */
    @WorkerThread
    @NonNull NetworkResponseApi transmit(
            final @NonNull Context context,
            final int attemptCount,
            final @NonNull Uri url,
            final @NonNull String token);
}
