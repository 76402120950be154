package com.kochava.entitlements.report.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

/**
 * Called on a copy of the listener list outside ReportQueue's lock, so a listener may remove
 * itself inside the callback.
 */
@AnyThread
public interface ReportQueueChangedListener
{
    /**
     * This callback is called each time the queue changes.
     *
     * @param reportQueue The queue that changed.
     * @param action      One of {@link StorageQueueChangedAction}.
     */
    void onReportQueueChanged(@NonNull ReportQueueApi reportQueue, @NonNull StorageQueueChangedAction action);
}
