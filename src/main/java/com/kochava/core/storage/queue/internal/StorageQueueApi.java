/*
 * A bounded, persistent first-in, first-out string queue: callers add at the tail, read and remove
 * at the head, and can listen for changes.
 */
package com.kochava.core.storage.queue.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A persistent first-in, first-out queue of strings with a maximum length.
 */
@AnyThread
public interface StorageQueueApi
{
    /**
     * @return False if the queue is full and the item was not added.
     */
    boolean add(@NonNull String item);

    void addQueueChangedListener(@NonNull StorageQueueChangedListener listener);

    /**
     * @return The head, left in place, or null if the queue is empty.
     */
    @Nullable String get();

    /**
     * True once the length reaches the maximum, which is when add starts returning false.
     */
    boolean isMaxLength();

    int length();

    /**
     * Removes the head.
     */
    void remove();

    /**
     * Empties the queue as a single change.
     */
    void removeAll();

    void removeQueueChangedListener(@NonNull StorageQueueChangedListener listener);

    /**
     * @param isUninstalled True to delete the stored items.
     */
    void shutdown(boolean isUninstalled);
}
