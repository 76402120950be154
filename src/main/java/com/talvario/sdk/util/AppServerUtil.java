/*
 * Looks up the stored processing sequence under a caller-chosen key, giving a server list request
 * its starting point.
 */
package com.talvario.sdk.util;

import androidx.annotation.NonNull;

/**
 * Helpers for server list requests.
 */
public class AppServerUtil {
    /**
     * The last processing sequence stored under key, 0 if none: the server only returns items
     * processed after it.
     */
    public static long getSequenceNumber(@NonNull String key) {
        return Sp.getPreferenceAsLong(Sp.get(), 0L, key, "0");
    }
}
