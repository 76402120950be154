/*
 * Decides whether code runs in the app's main process by comparing the running process name with
 * the application's configured one, through a single shared instance.
 */
package com.kochava.core.process;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Tells the app's main process from its secondary processes (android:process).
 */
@AnyThread
public final class Process
{
    private static final @NonNull Process instance = new Process();

    private Process()
    {
    }

    public static @NonNull Process getInstance()
    {
        return instance;
    }

    /**
     * The main process carries the application's process name, which defaults to the package name.
     * Where the running process name cannot be read, the process counts as the main one.
     */
    public boolean isPrimaryProcess(final @NonNull Context context)
    {
        // Before API 28, no name is read here.
        final String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        final String mainName = context.getApplicationInfo().processName;
        // Example: for package app.id with no android:process set, a process named app.id:sync is
        // not the main one, while a process named app.id is.
        return name == null || name.isEmpty() || name.equals(mainName != null ? mainName : context.getPackageName());
    }
}
