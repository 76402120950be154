/*
 * Counts activities that are started but not yet stopped, using application-wide lifecycle
 * callbacks. Listeners hear when that count moves between zero and one, and of every resume. All
 * state changes happen inside the callbacks, while listeners may be added from any thread.
 */
package com.kochava.core.activity.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.manager.internal.TaskManagerApi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: the app is active while at least one activity is started.
 */
@AnyThread
public final class ActivityMonitor implements ActivityMonitorApi, Application.ActivityLifecycleCallbacks
{
    /**
     * Copy-on-write, so a listener added from another thread never disturbs a loop in progress;
     * each loop sees a snapshot.
     */
    private final @NonNull List<ActivityMonitorChangedListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Changed only by the start and stop callbacks.
     */
    private int startedCount = 0;

    private ActivityMonitor()
    {
    }

    /**
     * @param taskManager Not read: the callbacks arrive on the main thread.
     */
    public static @NonNull ActivityMonitorApi build(final @NonNull Context context, final @NonNull TaskManagerApi taskManager)
    {
        final ActivityMonitor monitor = new ActivityMonitor();
        final Context appContext = context.getApplicationContext();
        // Any other context type leaves the monitor unregistered, so its listeners never hear
        // anything.
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(monitor);
        }
        return monitor;
    }

    @Override
    public void addActivityMonitorChangeListener(final @NonNull ActivityMonitorChangedListener listener)
    {
        // Removing first keeps one entry per listener; adding it again moves it to the end of the
        // call order.
        listeners.remove(listener);
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(final @NonNull Activity activity)
    {
        // Only the move from zero to one notifies. Starting A and then B before A stops gives a
        // single true.
        if (++startedCount == 1) {
            for (final ActivityMonitorChangedListener listener : listeners) {
                listener.onActivityActiveChanged(true);
            }
        }
    }

    @Override
    public void onActivityResumed(final @NonNull Activity activity)
    {
        // Forwarded on every resume, regardless of the started count.
        for (final ActivityMonitorChangedListener listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityStopped(final @NonNull Activity activity)
    {
        // The positive check keeps the count from going below zero on a stop with no counted
        // start. Only the move from one to zero sends false.
        if (startedCount > 0 && --startedCount == 0) {
            for (final ActivityMonitorChangedListener listener : listeners) {
                listener.onActivityActiveChanged(false);
            }
        }
    }

    @Override
    public void onActivityCreated(final @NonNull Activity activity, final @Nullable Bundle savedInstanceState)
    {
    }

    @Override
    public void onActivityPaused(final @NonNull Activity activity)
    {
    }

    @Override
    public void onActivitySaveInstanceState(final @NonNull Activity activity, final @NonNull Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(final @NonNull Activity activity)
    {
    }
}
