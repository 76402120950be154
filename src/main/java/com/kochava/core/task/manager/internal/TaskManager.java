/*
 * Builds tasks on single-thread executors, one per queue, each created on first use. It also
 * serves as the uncaught-exception handler of every task it builds and forwards each Throwable to
 * the handlers registered with it. reset shuts the executors down and forgets them along with the
 * handlers. The next buildTask creates fresh executors, while tasks built earlier keep their
 * shut-down executor and are rejected when started.
 */
package com.kochava.core.task.manager.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.task.internal.Task;
import com.kochava.core.task.internal.TaskApi;
import com.kochava.core.task.internal.TaskQueue;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Runs tasks on one daemon thread per queue.
 */
@AnyThread
public final class TaskManager implements TaskManagerApi, UncaughtExceptionHandler
{
    private final @NonNull Map<TaskQueue, ScheduledExecutorService> executors = new EnumMap<>(TaskQueue.class);
    /**
     * The list is copy-on-write, so a change to it during fan-out does not disturb a loop already
     * in progress.
     */
    private final @NonNull List<UncaughtExceptionHandler> handlers = new CopyOnWriteArrayList<>();

    private TaskManager()
    {
    }

    public static @NonNull TaskManagerApi build()
    {
        return new TaskManager();
    }

    @Override
    public void addUncaughtExceptionHandler(final @NonNull UncaughtExceptionHandler handler)
    {
        // Removing first keeps each handler only once, and re-adding a handler moves it to the end
        // of the call order.
        handlers.remove(handler);
        handlers.add(handler);
    }

    @Override
    public synchronized @NonNull TaskApi buildTask(final @NonNull TaskQueue queue, final @NonNull Runnable action)
    {
        ScheduledExecutorService executor = executors.get(queue);
        if (executor == null) {
            // One core thread means a queue's tasks run one at a time, in order of their scheduled
            // time. The threads are named after the queue and are daemons, so they do not hold the
            // JVM open.
            executor = new ScheduledThreadPoolExecutor(1, runnable -> {
                final Thread thread = new Thread(runnable, "kochava-" + queue.name());
                thread.setDaemon(true);
                return thread;
            });
            executors.put(queue, executor);
        }
        return Task.build(executor, action, this);
    }

    @Override
    public synchronized void reset()
    {
        for (final ScheduledExecutorService executor : executors.values()) {
            executor.shutdownNow();
        }
        executors.clear();
        handlers.clear();
    }

    /**
     * Passes a Throwable from a task on to every registered handler.
     */
    @Override
    public void onUncaughtException(final @NonNull Thread thread, final @NonNull Throwable throwable)
    {
        for (final UncaughtExceptionHandler handler : handlers) {
            handler.onUncaughtException(thread, throwable);
        }
    }
}
