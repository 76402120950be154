/*
 * Lets callers on any thread subscribe to activity lifecycle changes.
 */
package com.kochava.core.activity.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface ActivityMonitorApi
{
    void addActivityMonitorChangeListener(@NonNull ActivityMonitorChangedListener listener);
}
