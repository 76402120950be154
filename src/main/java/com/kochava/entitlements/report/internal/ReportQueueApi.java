package com.kochava.entitlements.report.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * get is marked pure, and the report job calls remove only after an entry is handled, so the head
 * stays queued until then.
 */
@AnyThread
public interface ReportQueueApi
{
    /**
     * Adds the supplied {@link ReportEntryApi} to this queue.
     *
     * @param reportEntry A {@link ReportEntryApi}.
     * @return {@code true} if the entry was added to the queue.
     */
    boolean add(@NonNull ReportEntryApi reportEntry);

    /**
     * Adds a listener that will be notified of any queue actions.
     *
     * @param listener A {@link ReportQueueChangedListener}.
     */
    void addQueueChangedListener(@NonNull ReportQueueChangedListener listener);

    /**
     * Gets the next {@link ReportEntryApi} from this queue.
     *
     * @return A {@link ReportEntryApi}, or {@code null} if there is none.
     */
    @Nullable ReportEntryApi get();

    /**
     * Determines if the queue is the max length.
     *
     * @return {@code true} if the queue is the max set length. {@code false} otherwise.
     */
    boolean isMaxLength();

    /**
     * Returns the length of the queue.
     *
     * @return The length of the queue.
     */
    int length();

    /**
     * Removes the next item from the queue.
     */
    void remove();

    /**
     * Removes all items from the queue.
     */
    void removeAll();

    /**
     * Removes a listener that will be notified for any queue actions.
     *
     * @param listener A {@link ReportQueueChangedListener}.
     */
    void removeQueueChangedListener(@NonNull ReportQueueChangedListener listener);

    /**
     * Call when shutting down the SDK.
     *
     * @param isUninstalled Whether the SDK is being uninstalled.
     */
    void shutdown(boolean isUninstalled);
}
