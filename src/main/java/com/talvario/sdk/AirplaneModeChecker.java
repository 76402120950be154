package com.talvario.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

/**
 * Checks the airplane mode and mock location state of the device.
 */
class AirplaneModeChecker {

    private static String logTag = "LocationEnv";
    private final Context context;

    public AirplaneModeChecker(Context context) {
        this.context = context;
    }

    /**
     * Checks for other installed applications that request the mock location permission.
     * @return Boolean result of if any such application is installed.
     */
    private boolean areThereMockPermissionApps() {
        // Every other app requesting the permission counts. This app itself is excluded.
        int count = 0;

        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo applicationInfo : packages) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName,
                                                            PackageManager.GET_PERMISSIONS);

                // Get Permissions
                String[] requestedPermissions = packageInfo.requestedPermissions;

                if (requestedPermissions != null) {
                    for (String requestedPermission : requestedPermissions) {
                        if ("android.permission.ACCESS_MOCK_LOCATION".equals(requestedPermission) &&
                                !applicationInfo.packageName.equals(context.getPackageName())) {
                            count++;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that disappears between listing and lookup is skipped.
                CLog.w(logTag, "areThereMockPermissionApps " + e.getMessage());
            }
        }

        if (count > 0) return true;
        return false;
    }

    /**
     * Returns if AP mode is active.
     * @return Boolean for the state of Airplane mode on this device.
     */
    public boolean isAirplaneModeOn() {
        // A missing setting counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Returns if Mock Location is enabled. Always false from API level 23 on.
     * @return Boolean result of if both the mock loc setting is on and there are installed apps
     * requesting permission for the override.
     */
    public boolean isMockLocationEnabled() {
        // From API 23 on this returns false without reading any setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return false;
        if (isMockLocationSettingOn() && areThereMockPermissionApps()) {
            return true;
        }
        return false;
    }

    /**
     * Checks the state of the Mock Location setting.
     * @return Boolean result of the system level mock location value
     */
    public boolean isMockLocationSettingOn() {
        String mockLocationSettingValue = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION);
        // Any value other than "0" counts as on.
        return !mockLocationSettingValue.equals("0");
    }
}
