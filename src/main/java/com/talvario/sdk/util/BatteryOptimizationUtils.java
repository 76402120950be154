package com.talvario.sdk.util;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppImportance;

/**
 * Each check reads platform state once per call and keeps nothing between calls.
 */
public class BatteryOptimizationUtils {

    private static final String TAG = "BatteryOptimizationUtils";

    /** Returns true if the device is in power-save mode. */
    public static boolean isInPowerSave(@NonNull Context context) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm.isPowerSaveMode();
        } catch (Exception e) {
            CLog.e(TAG, "isPowerSaveMode", e);
            // Failure reads as false here, while the other checks return null, so a failed check
            // looks the same as power save being off.
            return false;
        }
    }

    /** Returns true if the device is in doze mode. */
    public static boolean isInDozeMode(@NonNull Context context) {
        // Exceptions from the service lookup or the query are not caught here and reach the
        // caller.
        PowerManager pm =
                (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isDeviceIdleMode();
    }

    /**
     * Returns the importance of this app's current process.
     */
    public static AppImportance getAppImportance() {
        ActivityManager.RunningAppProcessInfo procInfo = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills procInfo for the calling process, so no Context is needed; only
        // the importance field is used after logging.
        ActivityManager.getMyMemoryState(procInfo);
        CLog.v(TAG, "getAppImportance " + procInfo);
        return AppImportance.getAppImportance(procInfo.importance);
    }

    /**
     * Returns a name for the app's standby bucket, or "unknown".
     * Only for API Level 28+, otherwise returns null.
     */
    @Nullable
    public static String getAppStandbyBucket(@NonNull Context context) {
        // Below API 28 this returns null without touching the service; null also comes back when
        // the query throws, so callers cannot tell the two apart.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        int stdBucketInt;
        try {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            stdBucketInt = usm.getAppStandbyBucket();
        } catch (Exception e) {
            CLog.e(TAG, "getAppStandbyBucket", e);
            return null;
        }
        switch (stdBucketInt) {
            case UsageStatsManager.STANDBY_BUCKET_ACTIVE:
                return "active";
            case UsageStatsManager.STANDBY_BUCKET_FREQUENT:
                return "frequent";
            case UsageStatsManager.STANDBY_BUCKET_WORKING_SET:
                return "workingSet";
            case UsageStatsManager.STANDBY_BUCKET_RARE:
                return "rare";
            case UsageStatsManager.STANDBY_BUCKET_RESTRICTED:
                return "restricted";
            // Any bucket value not listed above maps to "unknown" rather than null.
            default:
                return "unknown";
        }
    }

    /**
     * Returns true if the app is inactive, or null if the check fails.
     */
    @Nullable
    public static Boolean isAppInactive(@NonNull Context context) {
        try {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            return usm.isAppInactive(context.getPackageName());
        } catch (Exception e) {
            CLog.e(TAG, "isAppInactive", e);
            return null;
        }
    }

    /**
     * Returns true if the app is ignoring battery optimizations, or null if the check fails.
     */
    @Nullable
    public static Boolean getIsIgnoringBatteryOptimizations(@NonNull Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        } catch (Exception e) {
            CLog.e(TAG, "getIsIgnoringBatteryOptimizations", e);
            return null;
        }
    }

    /**
     * Returns true if the app is background restricted.
     * Only for API Level 28+, otherwise returns null.
     */
    @Nullable
    public static Boolean isBackgroundRestricted(@NonNull Context context) {
        // Same contract as getAppStandbyBucket: null means either an API level below 28 or a
        // failed query.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            return am.isBackgroundRestricted();
        } catch (Exception e) {
            CLog.e(TAG, "isBackgroundRestricted", e);
            return null;
        }
    }
}
