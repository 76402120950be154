/*
 * Contract of one task: start or startDelayed schedules it, the is-methods report how it ended,
 * and setGroupInternal links the group that is told on completion.
 */
package com.kochava.core.task.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.task.group.internal.TaskGroupApi;

/**
 * One run of an action on a task queue.
 */
@AnyThread
public interface TaskApi
{
    /**
     * Cancels the run if it has not begun.
     */
    void cancel();

    /**
     * True once the action has ended, whether it threw or not.
     */
    boolean isCompleted();

    /**
     * @return True if the run completed without throwing.
     */
    boolean isSuccess();

    /**
     * The group is told when this task completes.
     */
    void setGroupInternal(@NonNull TaskGroupApi group);

    void start();

    void startDelayed(long delayMillis);
}
