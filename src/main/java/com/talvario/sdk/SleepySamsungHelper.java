/*
 * Builds intents for the settings screens where a user can exempt the app from battery
 * restrictions, picking the first one that an installed activity can handle. The intent is
 * returned for the caller to start; nothing here starts an activity.
 */
package com.talvario.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * Intents that take the user to the settings where the app can be kept from being put to sleep.
 * Samsung devices have their own battery screen, which is used where it exists.
 */
public class SleepySamsungHelper {
    /**
     * Manufacturer's own battery screen, tried only when Build.MANUFACTURER matches
     * case-insensitively.
     */
    private static final ComponentName SAMSUNG_BATTERY = new ComponentName("com.samsung.android.lool",
            "com.samsung.android.sm.ui.battery.BatteryActivity");

    private final Context context;

    private SleepySamsungHelper(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    public static SleepySamsungHelper get(@NonNull Context context) {
        return new SleepySamsungHelper(context);
    }

    private boolean resolves(Intent intent) {
        // Guards the first two choices so the caller is not handed an intent with no matching
        // activity, which would throw ActivityNotFoundException when started.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** The app's own settings page. */
    @NonNull
    public Intent getAppSettingsIntent() {
        // NEW_TASK lets the intent be started from the application context held here rather than
        // from an activity.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * The Samsung battery screen on Samsung devices that have it, else the battery optimization
     * list, else the app's settings page.
     */
    @NonNull
    public Intent getBatterySettingsIntent() {
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            Intent samsung = new Intent().setComponent(SAMSUNG_BATTERY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (resolves(samsung)) {
                return samsung;
            }
        }
        Intent optimization = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return resolves(optimization) ? optimization : getAppSettingsIntent();
    }
}
