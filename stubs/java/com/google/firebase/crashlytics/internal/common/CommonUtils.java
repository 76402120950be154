// Stand-in for Crashlytics' internal CommonUtils (the served Crashlytics lacks these
// Context forms): the emulator and root checks the app calls, made on the running system.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.os.Build;
import java.io.File;

public class CommonUtils {
    private static final String[] SU_PATHS = {
        "/system/app/Superuser.apk", "/system/bin/su", "/system/xbin/su", "/sbin/su"
    };

    public static boolean isEmulator(Context context) {
        return Build.PRODUCT.contains("sdk") || Build.FINGERPRINT.startsWith("generic")
            || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    public static boolean isRooted(Context context) {
        if (isEmulator(context)) {
            return false;
        }
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
