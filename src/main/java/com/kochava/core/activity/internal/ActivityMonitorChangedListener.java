/*
 * Receives the monitor's notifications on the UI thread: each resumed activity and every switch
 * between active and inactive.
 */
package com.kochava.core.activity.internal;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

@UiThread
public interface ActivityMonitorChangedListener
{
    void onActivityResumed(@NonNull Activity activity);

    /**
     * @param active True when the first activity starts, false when the last one stops.
     */
    void onActivityActiveChanged(boolean active);
}
