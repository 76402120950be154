package com.talvario.sdk.types;

import android.app.ActivityManager;

/**
 * The process importance reported by ActivityManager, as an enum.
 */
public enum AppImportance {
    FOREGROUND, FOREGROUND_SERVICE, VISIBLE, BACKGROUND;

    public static AppImportance getAppImportance(int importance) {
        switch (importance) {
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND: return FOREGROUND;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE: return FOREGROUND_SERVICE;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE: return VISIBLE;
            default: return BACKGROUND;
        }
    }
}
