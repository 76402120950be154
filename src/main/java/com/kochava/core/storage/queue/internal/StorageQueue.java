/*
 * Holds a bounded first-in, first-out list of strings in memory and mirrors it to one
 * SharedPreferences key after each change. The constructor reads the saved list. add, remove and
 * removeAll change the list and save it while holding the object's lock, then tell the registered
 * listeners outside that lock. Readers take the same lock, so they never see a change that is only
 * half done.
 */
package com.kochava.core.storage.queue.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.task.manager.internal.TaskManagerApi;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the items as a json array in the SharedPreferences file of the given name and saves it after
 * each change.
 */
@AnyThread
public final class StorageQueue implements StorageQueueApi
{
    private static final String KEY_ITEMS = "items";

    private final @NonNull SharedPreferences prefs;
    /**
     * add refuses an item once the size reaches this value, so with 0 every add is refused.
     */
    private final int maxLength;
    private final @NonNull LinkedList<String> items = new LinkedList<>();
    /**
     * Copy-on-write, so notifying iterates over a snapshot, and a listener may add or remove
     * listeners meanwhile without an error.
     */
    private final @NonNull List<StorageQueueChangedListener> listeners = new CopyOnWriteArrayList<>();

    @WorkerThread
    private StorageQueue(final @NonNull SharedPreferences prefs, final int maxLength)
    {
        this.prefs = prefs;
        this.maxLength = maxLength;
        try {
            // A missing key reads as an empty array.
            final JSONArray stored = new JSONArray(prefs.getString(KEY_ITEMS, "[]"));
            // If an element fails partway, the catch discards whatever was already read, so the
            // queue starts empty rather than partly filled.
            for (int i = 0; i < stored.length(); i++) {
                items.add(stored.getString(i));
            }
        } catch (final JSONException e) {
            // Unreadable storage starts an empty queue.
            items.clear();
        }
    }

    /**
     * Reads the stored items, so it is called off the main thread.
     *
     * @param taskManager Not read: saving is handed to SharedPreferences.
     */
    @WorkerThread
    public static @NonNull StorageQueueApi buildWithMaxLength(final @NonNull Context context, final @NonNull TaskManagerApi taskManager, final @NonNull String name, final int maxLength)
    {
        return new StorageQueue(context.getSharedPreferences(name, Context.MODE_PRIVATE), maxLength);
    }

    @Override
    public boolean add(final @NonNull String item)
    {
        synchronized (this) {
            // Example: with maxLength 3 and 3 items, add returns false, saves nothing and tells no
            // listener.
            if (items.size() >= maxLength) {
                return false;
            }
            items.add(item);
            save();
        }
        // Listeners run after the lock is released, so a slow listener does not block other
        // threads' queue calls.
        notifyListeners(StorageQueueChangedAction.Add);
        return true;
    }

    @Override
    public void addQueueChangedListener(final @NonNull StorageQueueChangedListener listener)
    {
        // Removing first keeps one entry per listener, so adding the same listener twice does not
        // make it run twice, and a re-added listener moves to the end.
        listeners.remove(listener);
        listeners.add(listener);
    }

    @Override
    public synchronized @Nullable String get()
    {
        return items.peekFirst();
    }

    @Override
    public synchronized boolean isMaxLength()
    {
        return items.size() >= maxLength;
    }

    @Override
    public synchronized int length()
    {
        return items.size();
    }

    @Override
    public void remove()
    {
        synchronized (this) {
            // On an empty queue this returns without saving or notifying.
            if (items.pollFirst() == null) {
                return;
            }
            save();
        }
        notifyListeners(StorageQueueChangedAction.Remove);
    }

    @Override
    public void removeAll()
    {
        synchronized (this) {
            items.clear();
            save();
        }
        // Reached even when the queue was already empty, so removeAll always saves and notifies.
        notifyListeners(StorageQueueChangedAction.RemoveAll);
    }

    @Override
    public void removeQueueChangedListener(final @NonNull StorageQueueChangedListener listener)
    {
        listeners.remove(listener);
    }

    @Override
    public void shutdown(final boolean isUninstalled)
    {
        if (isUninstalled) {
            synchronized (this) {
                items.clear();
                // Clears both the memory copy and the whole file under the lock, without notifying
                // listeners; when isUninstalled is false, nothing changes.
                prefs.edit().clear().apply();
            }
        }
    }

    private void save()
    {
        // Writes the whole list each time, so the cost of a save grows with the queue length.
        prefs.edit().putString(KEY_ITEMS, new JSONArray(items).toString()).apply();
    }

    private void notifyListeners(final @NonNull StorageQueueChangedAction action)
    {
        for (final StorageQueueChangedListener listener : listeners) {
            listener.onStorageQueueChanged(this, action);
        }
    }
}
