/*
 * Wraps a persistent string storage queue that holds report entries. Each entry is saved as its
 * JSON text and parsed back on read. It registers itself with the storage queue as a change
 * listener only while it has at least one listener of its own, and it forwards each storage change
 * to a snapshot of those listeners. The listener methods and get are synchronized on this
 * instance; add, length, remove and the other pass-through calls are not.
 */
package com.kochava.entitlements.report.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.storage.queue.internal.StorageQueue;
import com.kochava.core.storage.queue.internal.StorageQueueApi;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.storage.queue.internal.StorageQueueChangedListener;
import com.kochava.core.task.manager.internal.TaskManagerApi;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class ReportQueue
        implements ReportQueueApi,
                   StorageQueueChangedListener
{
    /**
     * Tracks whether this object is registered with storageQueue, so it registers only once and
     * unregisters only once.
     */
    private boolean listening = false;

    private final @NonNull StorageQueueApi storageQueue;
    private final @NonNull List<ReportQueueChangedListener> listeners = new ArrayList<>();

    @WorkerThread
    private ReportQueue(
            final @NonNull Context context,
            final @NonNull TaskManagerApi taskManager,
            final @NonNull String name,
            final int maxBackups)
    {
        // maxBackups becomes the storage queue's maximum length; Profile passes 100.
        this.storageQueue = StorageQueue.buildWithMaxLength(context, taskManager, name, maxBackups);
    }

    @Contract(" -> new")
    private synchronized @NonNull List<ReportQueueChangedListener> copyListeners()
    {
        // The snapshot is taken under the lock, so callbacks run without holding it, and a
        // listener can add or remove listeners during dispatch without disturbing the loop.
        return new ArrayList<>(listeners);
    }

    @WorkerThread
    @Contract("_, _, _, _ -> new")
    public static @NonNull ReportQueueApi buildWithMaxLength(
            final @NonNull Context context,
            final @NonNull TaskManagerApi taskManager,
            final @NonNull String name,
            final int maxLength)
    {
        return new ReportQueue(context, taskManager, name, maxLength);
    }

    @Override
    public final boolean add(final @NonNull ReportEntryApi reportEntry)
    {
        // The entry is stored as the string form of its JSON, and the storage queue's boolean is
        // returned unchanged.
        return storageQueue.add(reportEntry.toJson().toString());
    }

    @Override
    public final synchronized void addQueueChangedListener(final @NonNull ReportQueueChangedListener listener)
    {
        // Remove in an effort to avoid duplicates.
        listeners.remove(listener);

        // Removing before adding means a listener added twice is notified once, and a re-added
        // listener moves to the end of the list.
        listeners.add(listener);

        if (!listening) {
            storageQueue.addQueueChangedListener(this);
            listening = true;
        }
    }

    @Override
    @Contract(pure = true)
    public final synchronized @Nullable ReportEntryApi get()
    {
        final String json = storageQueue.get();

        if (json == null) {
            return null;
        }

        // A parse failure inside ReportEntry.buildWithJson returns an empty-default entry rather
        // than null.
        return ReportEntry.buildWithJson(JsonObject.buildWithString(json));
    }

    @Override
    public final boolean isMaxLength()
    {
        return storageQueue.isMaxLength();
    }

    @Override
    @Contract(pure = true)
    public final int length()
    {
        return storageQueue.length();
    }

    @Override
    public final void onStorageQueueChanged(final @NonNull StorageQueueApi queue, final @NonNull StorageQueueChangedAction action)
    {
        final List<ReportQueueChangedListener> listeners = copyListeners();
        // Returns early when no listeners are registered, so nothing is dispatched.
        if (listeners.isEmpty()) {
            return;
        }

        for (final ReportQueueChangedListener listener : listeners) {
            listener.onReportQueueChanged(this, action);
        }
    }

    @Override
    public final void remove()
    {
        storageQueue.remove();
    }

    @Override
    public final void removeAll()
    {
        storageQueue.removeAll();
    }

    @Override
    public final synchronized void removeQueueChangedListener(final @NonNull ReportQueueChangedListener listener)
    {
        listeners.remove(listener);

        // Unregisters from storage only when the last listener is removed; for example, after
        // adding A and B, removing A keeps the registration.
        if (listeners.isEmpty() && listening) {
            storageQueue.removeQueueChangedListener(this);
            listening = false;
        }
    }

    @Override
    public final void shutdown(final boolean isUninstalled)
    {
        // Delegates to the storage queue; the listener list and the listening flag are left
        // unchanged.
        storageQueue.shutdown(isUninstalled);
    }
}
