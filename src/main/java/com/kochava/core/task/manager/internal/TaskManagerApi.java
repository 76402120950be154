/*
 * Contract for building queue-bound tasks, registering handlers for their throwables, and tearing
 * both down with reset.
 */
package com.kochava.core.task.manager.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.task.internal.TaskApi;
import com.kochava.core.task.internal.TaskQueue;

@AnyThread
public interface TaskManagerApi
{
    void addUncaughtExceptionHandler(@NonNull UncaughtExceptionHandler handler);

    /**
     * The task comes back unstarted and runs only after start or startDelayed.
     */
    @NonNull TaskApi buildTask(@NonNull TaskQueue queue, @NonNull Runnable action);

    /**
     * Drops every task that has not begun and every handler; running tasks are interrupted.
     */
    void reset();
}
