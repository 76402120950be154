/*
 * Answers whether the SDK may use location, activity recognition, Bluetooth scanning and
 * notifications on this device, combining runtime grants with API-level rules and system settings.
 * The checks build on each other: minimal checks test a single grant, full checks add background
 * location, and the state methods map these booleans onto the Device enums. Every answer is
 * recomputed on each call; nothing is cached.
 */
package com.talvario.sdk.util;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.talvario.sdk.internal.types.NotificationPermissionState;
import com.talvario.sdk.types.Device;

import java.util.List;

/**
 * Permission and location-setting checks. "Full" location means it also works in the background.
 */
public class PermissionUtils {

    /**
     * Single point where runtime permission grants are checked through ContextCompat.
     */
    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasBackgroundLocation(Context context) {
        // Below API 29 (Q) background location had no separate permission, so a foreground grant
        // already covers it.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    public static boolean hasMinimalGpsPermission(@NonNull Context context) {
        // Fine location only; coarse alone never satisfies the GPS checks.
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasMinimalNetLocPermission(@NonNull Context context) {
        // Fine location implies network location, so either fine or coarse is enough.
        return hasMinimalGpsPermission(context) || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasMinimalLocationPermission(@NonNull Context context) {
        // Same test as hasMinimalNetLocPermission: any location grant counts.
        return hasMinimalNetLocPermission(context);
    }

    public static boolean hasFullGpsPermissions(@NonNull Context context) {
        return hasMinimalGpsPermission(context) && hasBackgroundLocation(context);
    }

    public static boolean hasFullNetLocPermissions(@NonNull Context context) {
        return hasMinimalNetLocPermission(context) && hasBackgroundLocation(context);
    }

    /** Geofences need fine location that also works in the background. */
    public static boolean hasGeofencePermissions(@NonNull Context context) {
        return hasFullGpsPermissions(context);
    }

    public static boolean hasUserActivityPermissions(@NonNull Context context) {
        // Activity recognition became a runtime permission at API 29, so older devices count as
        // granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || granted(context, Manifest.permission.ACTIVITY_RECOGNITION);
    }

    public static boolean hasBluetoothScanPermissions(@NonNull Context context) {
        // From API 31 (S) scanning needs BLUETOOTH_SCAN; earlier releases tied scanning to fine
        // location, which is checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return granted(context, Manifest.permission.BLUETOOTH_SCAN);
        }
        return hasMinimalGpsPermission(context);
    }

    public static boolean isLocationEnabled(@NonNull Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as location turned off.
        if (lm == null) {
            return false;
        }
        // From API 28 there is a single master switch; before that, either the GPS or the network
        // provider being enabled counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return lm.isLocationEnabled();
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isGpsEnabled(@NonNull Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean canGpsBeUsed(@NonNull Context context) {
        // Both the fine-location grant and the GPS provider switch must be on.
        return hasMinimalGpsPermission(context) && isGpsEnabled(context);
    }

    @NonNull
    public static Device.LocationPermissionState getGpsPermissionState(@NonNull Context context) {
        // Checked from strongest to weakest: fine plus background gives ALWAYS, while any other
        // location grant gives WHEN_IN_USE, so coarse with background still only reaches
        // WHEN_IN_USE.
        if (hasFullGpsPermissions(context)) {
            return Device.LocationPermissionState.ALWAYS;
        }
        if (hasMinimalNetLocPermission(context)) {
            return Device.LocationPermissionState.WHEN_IN_USE;
        }
        return Device.LocationPermissionState.PERMISSION_DENIED;
    }

    @NonNull
    public static Device.ActivityRecognitionPermissionState getActivityRecognitionPermissionState(@NonNull Context context) {
        return hasUserActivityPermissions(context) ? Device.ActivityRecognitionPermissionState.GRANTED
                : Device.ActivityRecognitionPermissionState.DENIED;
    }

    @NonNull
    public static Device.BluetoothPermissionState getBluetoothScanPermissionState(@NonNull Context context) {
        return hasBluetoothScanPermissions(context) ? Device.BluetoothPermissionState.GRANTED
                : Device.BluetoothPermissionState.DENIED;
    }

    /**
     * Whether the app may post notifications and, from API 26, the state of each channel.
     */
    @NonNull
    public static NotificationPermissionState getNotificationPermissionState(@NonNull Context context) {
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // Channels exist only from API 26 (O), so older releases report just the app-wide switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            List<NotificationChannel> channels = nm.getNotificationChannels();
            return new NotificationPermissionState(enabled, channels, null);
        }
        return new NotificationPermissionState(enabled);
    }
}
