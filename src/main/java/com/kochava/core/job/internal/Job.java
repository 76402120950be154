/*
 * start sets started and schedules the first run as a task on the queue after the subclass's
 * delay. run calls doJobAction and either finishes or, on a retryable failure, schedules itself
 * again. finish clears started, sets completed and tells the listener. started, completed and
 * attemptCount are guarded by the job's own monitor, while doJobAction runs on the worker thread
 * without it.
 */
package com.kochava.core.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.task.manager.internal.TaskManagerApi;

/**
 * A job runs its action on a task queue. The action ends a run with success by returning, or throws
 * through fail (the run ends unsuccessfully) or failAndRetry (the action runs again after the delay,
 * counting one more attempt). The listener hears of each run's end.
 */
@AnyThread
public abstract class Job implements JobApi
{
    private final @NonNull String id;
    private final @NonNull TaskManagerApi taskManager;
    private final @NonNull TaskQueue queue;
    private final @NonNull JobCompletedListener listener;

    /**
     * True from start until finish, covering pending retries, so start and isNeedsToStart both
     * refuse while a run is under way.
     */
    private boolean started = false;
    /**
     * Set by the first finish and never cleared, so it stays true through later runs.
     */
    private boolean completed = false;
    private int attemptCount = 0;

    protected Job(final @NonNull String id, final @NonNull TaskManagerApi taskManager, final @NonNull TaskQueue queue, final @NonNull JobCompletedListener listener)
    {
        this.id = id;
        this.taskManager = taskManager;
        this.queue = queue;
        this.listener = listener;
    }

    @WorkerThread
    protected abstract void doJobAction() throws TaskFailedException;

    protected abstract long getJobStartDelayMillis();

    protected abstract boolean isJobNeedsToStart();

    @Override
    public final synchronized boolean isCompleted()
    {
        return completed;
    }

    @Override
    public final boolean isNeedsToStart()
    {
        synchronized (this) {
            if (started) {
                return false;
            }
        }
        // The subclass check runs outside the lock, so started can change between the two reads.
        return isJobNeedsToStart();
    }

    @Override
    public final synchronized void start()
    {
        if (started) {
            return;
        }
        started = true;
        // Each new run starts counting attempts from zero.
        attemptCount = 0;
        schedule(getJobStartDelayMillis());
    }

    /**
     * @return The failed attempts of the current run since it started or since resetAttemptCount.
     */
    protected final synchronized int getAttemptCount()
    {
        return attemptCount;
    }

    protected final synchronized void resetAttemptCount()
    {
        attemptCount = 0;
    }

    protected final void fail() throws TaskFailedException
    {
        // The negative delay tells run to end the run without a retry.
        throw new TaskFailedException(-1);
    }

    /**
     * A negative delay fails the run without retry.
     */
    protected final void failAndRetry(final long delayMillis) throws TaskFailedException
    {
        throw new TaskFailedException(delayMillis);
    }

    private void schedule(final long delayMillis)
    {
        // Every attempt builds a new task on the same queue.
        taskManager.buildTask(queue, this::run).startDelayed(delayMillis);
    }

    @WorkerThread
    private void run()
    {
        try {
            doJobAction();
            finish(true);
        } catch (final TaskFailedException e) {
            // A zero delay retries at once. After two failed attempts, failAndRetry(5000) makes
            // attemptCount 3 and runs the action again 5 s later, with started still true.
            if (e.getRetryDelayMillis() >= 0) {
                synchronized (this) {
                    attemptCount++;
                    schedule(e.getRetryDelayMillis());
                }
                return;
            }
            finish(false);
        } catch (final RuntimeException e) {
            // finish runs before the rethrow, so the listener hears of the failure and start can
            // begin a new run.
            finish(false);
            throw e;
        }
    }

    private void finish(final boolean success)
    {
        synchronized (this) {
            started = false;
            completed = true;
        }
        // Called outside the lock, on the worker thread that ran the action.
        listener.onJobCompleted(this, success);
    }

    @Override
    public @NonNull String toString()
    {
        return id;
    }
}
