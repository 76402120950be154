/*
 * A stored profile's life: it is loaded once in the background with a callback, then shut down,
 * with the option of deleting its data.
 */
package com.kochava.core.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface ProfileApi
{
    /**
     * Loads the profile on the worker queue, then tells the listener. A loaded profile tells it at once
     * from the worker queue.
     */
    void load(@NonNull ProfileLoadedListener listener);

    /**
     * Waits for the load, then shuts the profile down.
     *
     * @param isUninstalled True to delete the stored data.
     */
    void shutdown(boolean isUninstalled) throws ProfileLoadException;
}
