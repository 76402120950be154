/*
 * The controls a scheduler uses to check a job and start it, callable from any thread.
 */
package com.kochava.core.job.internal;

import androidx.annotation.AnyThread;

@AnyThread
public interface JobApi
{
    /**
     * @return True once a run has ended, whether it succeeded or not.
     */
    boolean isCompleted();

    /**
     * @return True if the job is not running and its own conditions ask for a run.
     */
    boolean isNeedsToStart();

    /**
     * Starts a run unless one is already going.
     */
    void start();
}
