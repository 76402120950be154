/*
 * The callback told of each queue change, with the queue and the kind of change.
 */
package com.kochava.core.storage.queue.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface StorageQueueChangedListener
{
    /**
     * Called on the thread that changed the queue, after the change.
     */
    void onStorageQueueChanged(@NonNull StorageQueueApi queue, @NonNull StorageQueueChangedAction action);
}
