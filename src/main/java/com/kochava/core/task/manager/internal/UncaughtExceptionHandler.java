/*
 * TaskManager implements this to receive every task's Throwable and pass it on to its own
 * registered handlers.
 */
package com.kochava.core.task.manager.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Told of a Throwable that escaped a task.
 */
@AnyThread
public interface UncaughtExceptionHandler
{
    void onUncaughtException(@NonNull Thread thread, @NonNull Throwable throwable);
}
