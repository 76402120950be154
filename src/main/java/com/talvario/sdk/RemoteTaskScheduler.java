package com.talvario.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.NotMainThreadException;
import com.talvario.sdk.types.QueuedNetworkCallback;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * The RemoteTaskScheduler controls scheduling of AsyncTasks which interact with the remote server.
 * Tasks are queued and only a few of them run concurrently.
 *
 * The scheduler will also keep track of calls and skip a task that ran within the last 20 seconds
 * unless it is forced.
 */
public class RemoteTaskScheduler {
    private static final String TAG = "RemoteTaskScheduler";

    /**
     * A non-forced run with Delay.OK is skipped if the same tag last ran less than 20000 ms ago.
     */
    protected static final int MIN_REFETCH_MS = 20 * 1000;
    protected static final int MAX_RUNNING = 2;

    static private RemoteTaskScheduler instance;

    /**
     * Keyed by task tag. A tag has an entry once it is submitted here, and onTaskEnded uses that
     * entry to recognise tasks this scheduler started.
     */
    public final Map<String, TaskState> taskStates = new HashMap<>();
    public final Deque<AppServerAsyncTask<?,?>> pendingTasks = new ArrayDeque<>();
    /**
     * Changed only on the main thread; the public entry points enforce this with checkMainThread.
     */
    public int runningCount = 0;

    static public synchronized RemoteTaskScheduler get(Context context) {
        if (instance == null) {
            instance = new RemoteTaskScheduler(context);
        }
        return instance;
    }

    private RemoteTaskScheduler(Context context) {
    }

    private void runNextTask() {
        if (MAX_RUNNING < runningCount) {
            CLog.v(TAG, "Cannot run another concurrent task: too busy");
            return;
        }
        if (pendingTasks.size() > 0) {
            AppServerAsyncTask task = pendingTasks.removeFirst();
            // The state always exists here, because runTask and runUniqueTask create it before
            // queuing.
            taskStates.get(task.tag).running = true;

            CLog.v(TAG, "Starting " + task.tag);

            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            runningCount++;
        } else {
            CLog.v(TAG, "Cannot run another concurrent task: no more tasks");
        }
    }

    public class TaskState {
        /**
         * A state is created only at submission, when the task is about to be queued, so it starts
         * as running.
         */
        public boolean running = true;
        public long lastRunTime = 0;
    }

    public void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CLog.w(TAG, "checkMainThread");
            throw new NotMainThreadException();
        }
    }

    public boolean runTask(AppServerAsyncTask<?,?> task, Delay delay,
                              QueuedNetworkCallback<?> callback) {
        checkMainThread();
        TaskState state = taskStates.get(task.tag);
        // Checks run in order: first submission, forced, already queued or running, recently run.
        // A Delay other than OK or FORCED is refused only while the tag is active.
        if (state == null) {
            // always run the task on the first invocation
            taskStates.put(task.tag, new TaskState());
        } else if (delay == Delay.FORCED) {
            CLog.d(TAG, "Running " + task.tag + " because forced");
        } else if (state.running) {
            CLog.d(TAG, "Not running " + task.tag + " because currently active or in queue");
            if (callback != null) {
                callback.skipped();
            }
            return false;
        } else if (delay == Delay.OK && Clock.now() - state.lastRunTime < MIN_REFETCH_MS) {
            CLog.d(TAG, "Not running " + task.tag + " because recently ran");
            if (callback != null) {
                callback.skipped();
            }
            return false;
        }
        // queue the task and try to start it
        pendingTasks.addLast(task);
        if (callback != null) {
            callback.enqueued();
        }
        runNextTask();
        return true;
    }

    /**
     * Run a task unconstrained by MIN_REFETCH_MS.
     *
     * This is useful for executing a task now, but then switching it to run at any time
     * afterwards.
     */
    public void runUniqueTask(AppServerAsyncTask<?, ?> task,
            QueuedNetworkCallback<?> callback) {
        checkMainThread();
        // A fresh state discards the previous lastRunTime and marks the tag running, so runTask
        // refuses the tag until this task ends.
        taskStates.put(task.tag, new TaskState());

        // caller is responsible of not stacking up the same task more than once
        pendingTasks.addLast(task);
        if (callback != null) {
            callback.enqueued();
        }
        runNextTask();
    }

    /**
     * AppServerAsyncTask should call this when they end, so that other tasks may be run
     */
    public void onTaskEnded(String tag, boolean wasSkipped) {
        CLog.v(TAG, "taskEnded " + tag);
        checkMainThread();
        TaskState state = taskStates.get(tag);
        // Tags never submitted here leave runningCount untouched.
        if (state == null) {
            // The task was not started by this scheduler,
            // so don't touch the states in queue
            CLog.v(TAG, "Some other task ended " + tag);
            return;
        }
        runningCount--;
        if (runningCount < 0) {
            throw new IllegalStateException("RemoteTaskScheduler has negative number of tasks " + runningCount);
        }
        state.running = false;
        // A skipped task frees its slot but keeps the old lastRunTime, so it does not start a new
        // 20 s window.
        if (!wasSkipped) {
            state.lastRunTime = Clock.now();
        }
        runNextTask();
    }

}
