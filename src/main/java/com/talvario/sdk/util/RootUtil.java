/*
 * Answers true as soon as one sign is found: the build tags contain "test-keys", or a file exists
 * at any of SU_PATHS. A null TAGS value skips straight to the file checks.
 */
package com.talvario.sdk.util;

import android.os.Build;

import java.io.File;

/**
 * Best-effort check for a rooted device: test-keys builds or an su binary in a usual place.
 */
public class RootUtil {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"};

    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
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
