package com.kochava.entitlements.task.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.manager.internal.TaskManagerApi;

@AnyThread
public final class TaskManager
{
    /**
     * Obtains the Task Manager instance. Will be created if not currently created.
     *
     * @return The {@link TaskManagerApi} instance returned from {@link
     * com.kochava.core.task.manager.internal.TaskManager#build()}
     */
    @NonNull
    public static TaskManagerApi getInstance() {
        // The first check skips the lock once the instance exists. The second, made under the
        // lock, keeps two racing callers from each building a manager.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = com.kochava.core.task.manager.internal.TaskManager.build();
                }
            }
        }

        return instance;
    }

    @Nullable
    private static TaskManagerApi instance = null;

    @NonNull
    private static final Object lock = new Object();
}
