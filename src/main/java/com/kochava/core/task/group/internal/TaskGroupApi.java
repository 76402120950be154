package com.kochava.core.task.group.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.task.internal.TaskApi;

import java.util.List;

/**
 * Aggregates a group of tasks and notifies its listener when they have completed.
 */
@AnyThread
public interface TaskGroupApi
{
    /**
     * Cancels all tasks that may be executing.
     */
    void cancel();

    /**
     * @return A list of tasks provided at group creation.
     */
    @NonNull List<TaskApi> getTasks();

    /**
     * @return True if this task group has completed.
     */
    boolean isCompleted();

    /**
     * @return True if this group has been started.
     */
    boolean isStarted();

    /**
     * @return True if all tasks completed with a success.
     */
    boolean isSuccess();

    /**
     * Notifies the {@link TaskGroupCompletedListener} if the group was started and all tasks are completed.
     */
    void notifyIfComplete();

    /**
     * Starts all tasks immediately.
     */
    void start();

    /**
     * Starts all tasks after a delay.
     */
    void startDelayed(long delayMilli);
}
