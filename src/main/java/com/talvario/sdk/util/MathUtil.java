package com.talvario.sdk.util;

import androidx.annotation.Nullable;

import java.security.SecureRandom;

public class MathUtil {
    @Nullable
    private static SecureRandom sRandom;

    /**
     * Getter for Secure Random instance.
     *
     * @return SecureRandom instance.
     */
    public static synchronized SecureRandom getRandom() {
        // Created on first use; the synchronized getter makes every caller share one instance.
        if (sRandom == null) {
            sRandom = new SecureRandom();
        }
        return sRandom;
    }

    /**
     * Returns true if both arguments are null, or equal.
     */
    public static boolean isDoubleEqual(Double x, Double y) {
        if (x == null && y == null) {
            return true;
        } else if (x == null || y == null) {
            return false;
        }
        // Double.equals compares bit patterns: two NaNs are equal, while 0.0 and -0.0 are not.
        return x.equals(y);
    }
}
