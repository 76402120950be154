/*
 * Wraps one action as a task that is scheduled once on a shared executor and records how it ended.
 * startDelayed keeps the executor's future, which later lets cancel drop a run that is still
 * waiting. run executes the action and sends any Throwable to the handler, then sets completed and
 * success together under the task's lock. In the same locked step it reads the group set through
 * setGroupInternal, and it tells that group afterwards, outside the lock.
 */
package com.kochava.core.task.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.group.internal.TaskGroupApi;
import com.kochava.core.task.manager.internal.UncaughtExceptionHandler;

import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@AnyThread
public final class Task implements TaskApi
{
    private final @NonNull ScheduledExecutorService executor;
    private final @NonNull Runnable action;
    private final @NonNull UncaughtExceptionHandler uncaughtExceptionHandler;

    /**
     * run reads this when it finishes, so a group set after completion is never told.
     */
    private @Nullable TaskGroupApi group = null;
    private @Nullable Future<?> future = null;
    private boolean completed = false;
    private boolean success = false;

    private Task(final @NonNull ScheduledExecutorService executor, final @NonNull Runnable action, final @NonNull UncaughtExceptionHandler uncaughtExceptionHandler)
    {
        this.executor = executor;
        this.action = action;
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
    }

    /**
     * A Throwable from the action is passed to the handler and the task completes unsuccessfully.
     */
    public static @NonNull TaskApi build(final @NonNull ScheduledExecutorService executor, final @NonNull Runnable action, final @NonNull UncaughtExceptionHandler uncaughtExceptionHandler)
    {
        return new Task(executor, action, uncaughtExceptionHandler);
    }

    @Override
    public synchronized void cancel()
    {
        if (future != null) {
            // Passing false lets an action that is already running finish; only a run still
            // waiting on the executor is dropped.
            future.cancel(false);
        }
    }

    @Override
    public synchronized boolean isCompleted()
    {
        return completed;
    }

    @Override
    public synchronized boolean isSuccess()
    {
        return success;
    }

    @Override
    public synchronized void setGroupInternal(final @NonNull TaskGroupApi group)
    {
        this.group = group;
    }

    @Override
    public void start()
    {
        startDelayed(0);
    }

    /**
     * A task runs once: a second start is ignored.
     */
    @Override
    public synchronized void startDelayed(final long delayMillis)
    {
        if (future != null) {
            return;
        }
        try {
            // Negative delays are clamped to zero, so startDelayed(-500) runs as soon as the
            // queue's thread is free.
            future = executor.schedule(this::run, Math.max(0, delayMillis), TimeUnit.MILLISECONDS);
        } catch (final RejectedExecutionException e) {
            // The task manager was reset after this task was built: the task never runs.
        }
    }

    private void run()
    {
        boolean ranToEnd = false;
        try {
            action.run();
            ranToEnd = true;
        } catch (final Throwable t) {
            // Catching Throwable covers Errors too, so the task still records completion and the
            // group is still told.
            uncaughtExceptionHandler.onUncaughtException(Thread.currentThread(), t);
        }
        final TaskGroupApi group;
        synchronized (this) {
            completed = true;
            success = ranToEnd;
            group = this.group;
        }
        // This is called outside the lock, so group code that reads other tasks never runs while
        // this task's monitor is held.
        if (group != null) {
            group.notifyIfComplete();
        }
    }
}
