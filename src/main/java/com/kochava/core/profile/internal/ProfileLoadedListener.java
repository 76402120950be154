/*
 * The callback that a profile load invokes from a worker queue task.
 */
package com.kochava.core.profile.internal;

import androidx.annotation.WorkerThread;

public interface ProfileLoadedListener
{
    /**
     * Called on the worker queue once the profile has loaded.
     */
    @WorkerThread
    void onProfileLoaded();
}
