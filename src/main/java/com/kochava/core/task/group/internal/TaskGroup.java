package com.kochava.core.task.group.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.internal.TaskApi;

import java.util.List;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class TaskGroup implements TaskGroupApi
{
    private boolean started = false;
    private final @Nullable TaskGroupCompletedListener listener;

    /**
     * The caller's list itself is kept and returned by getTasks, not a copy.
     */
    private final @NonNull List<TaskApi> tasks;

    @Contract("_ -> new")
    public static @NonNull TaskGroupApi build(final @NonNull List<TaskApi> tasks)
    {
        return new TaskGroup(tasks, null);
    }

    @Contract("_, _ -> new")
    public static @NonNull TaskGroupApi buildWithCallback(final @NonNull List<TaskApi> tasks, final @NonNull TaskGroupCompletedListener listener)
    {
        return new TaskGroup(tasks, listener);
    }

    private TaskGroup(final @NonNull List<TaskApi> tasks, final @Nullable TaskGroupCompletedListener listener)
    {
        this.tasks = tasks;
        this.listener = listener;

        for (final TaskApi task : tasks) {
            // Links every task to this group before the group is handed out.
            task.setGroupInternal(this);
        }
    }

    /**
     * Cancels all tasks that may be executing.
     */
    @Override
    public synchronized void cancel()
    {
        // Clearing started first means a later notifyIfComplete will not fire the listener for
        // this run.
        started = false;
        for (final TaskApi task : tasks) {
            task.cancel();
        }
    }

    /**
     * @return A list of tasks provided at group creation.
     */
    @Contract(pure = true)
    @Override
    public synchronized @NonNull List<TaskApi> getTasks()
    {
        return tasks;
    }

    /**
     * @return True if this task group has completed.
     */
    @Contract(pure = true)
    @Override
    public synchronized boolean isCompleted()
    {
        // An empty group counts as completed, and isSuccess is likewise true for it.
        for (final TaskApi task : tasks) {
            if (!task.isCompleted()) {
                return false;
            }
        }

        return true;
    }

    /**
     * @return True if this group has been started.
     */
    @Contract(pure = true)
    @Override
    public synchronized boolean isStarted()
    {
        return started;
    }

    /**
     * @return True if all tasks completed with a success.
     */
    @Contract(pure = true)
    @Override
    public synchronized boolean isSuccess()
    {
        for (final TaskApi task : tasks) {
            if (!task.isSuccess()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Notifies the {@link TaskGroupCompletedListener} if the group was started and all tasks are completed.
     */
    @Override
    public synchronized void notifyIfComplete()
    {
        if (!started || !isCompleted()) {
            return;
        }

        // Reset before calling the listener, so it fires at most once per start. A nested call
        // from the listener returns early.
        started = false;

        if ((listener == null)) {
            return;
        }

        listener.onTaskGroupCompleted(isSuccess(), tasks);
    }

    /**
     * Starts all tasks immediately.
     */
    @Override
    public synchronized void start()
    {
        // Set before any task starts, so a completion reported during start already counts.
        started = true;

        for (final TaskApi task : tasks) {
            task.start();
        }
    }

    /**
     * Starts all tasks after a delay.
     */
    @Override
    public synchronized void startDelayed(final long delayMilli)
    {
        started = true;

        for (final TaskApi task : tasks) {
            task.startDelayed(delayMilli);
        }
    }
}
