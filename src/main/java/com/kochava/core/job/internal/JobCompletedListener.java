/*
 * Called once at the end of each job run, successful or not.
 */
package com.kochava.core.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface JobCompletedListener
{
    void onJobCompleted(@NonNull JobApi job, boolean success);
}
