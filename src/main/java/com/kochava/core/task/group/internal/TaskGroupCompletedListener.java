/*
 * Callback that receives a group's success flag together with that group's tasks, and it may be
 * invoked on any thread.
 */
package com.kochava.core.task.group.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.task.internal.TaskApi;

import java.util.List;

@AnyThread
public interface TaskGroupCompletedListener
{
    void onTaskGroupCompleted(boolean isSuccess, @NonNull List<TaskApi> tasks);
}
