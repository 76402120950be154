/*
 * Coordinates a one-time load of a subclass's stored state on the worker queue with readers that
 * must not run before that load. The first call to load runs loadProfile and then releases a
 * latch. Every load call, first or later, posts its own worker task that calls its listener.
 * Subclass readers call waitUntilLoaded to block on that latch with a timeout, and shutdown passes
 * straight through to the subclass.
 */
package com.kochava.core.profile.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.task.manager.internal.TaskManagerApi;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Base of a stored profile: loadProfile runs once on the worker queue, and readers wait for it with
 * waitUntilLoaded.
 */
@AnyThread
public abstract class Profile implements ProfileApi
{
    protected final @NonNull Context context;
    protected final @NonNull TaskManagerApi taskManager;

    /**
     * Has a count of one and is released once after loadProfile returns; it never resets, so later
     * waits return at once.
     */
    private final @NonNull CountDownLatch loaded = new CountDownLatch(1);
    private boolean loadStarted = false;

    protected Profile(final @NonNull Context context, final @NonNull TaskManagerApi taskManager)
    {
        this.context = context;
        this.taskManager = taskManager;
    }

    @WorkerThread
    protected abstract void loadProfile();

    protected abstract void shutdownProfile(boolean isUninstalled) throws ProfileLoadException;

    @Override
    public final void load(final @NonNull ProfileLoadedListener listener)
    {
        final boolean loadNow;
        synchronized (this) {
            // Decided under the lock before anything is posted, so two racing calls can never both
            // run loadProfile.
            loadNow = !loadStarted;
            loadStarted = true;
        }
        taskManager.buildTask(TaskQueue.Worker, () -> {
            if (loadNow) {
                loadProfile();
                loaded.countDown();
            }
            listener.onProfileLoaded();
        }).start();
    }

    @Override
    public final void shutdown(final boolean isUninstalled) throws ProfileLoadException
    {
        shutdownProfile(isUninstalled);
    }

    /**
     * @throws ProfileLoadException If the profile has not loaded within the time.
     */
    protected final void waitUntilLoaded(final long timeoutMillis) throws ProfileLoadException
    {
        try {
            if (loaded.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
        } catch (final InterruptedException e) {
            // Restores the interrupt flag before the timeout exception is thrown, so the caller
            // can still see the interrupt.
            Thread.currentThread().interrupt();
        }
        throw new ProfileLoadException("profile not loaded within " + timeoutMillis + " ms");
    }
}
