/*
 * Reasons a drive cannot start, with an order-free list comparison.
 */
package com.talvario.sdk.types;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.List;

/**
 * Why a drive may not start now.
 */
public enum NonStartReasons {
    AIRPLANE_MODE, BT_DISABLED, STANDBY_ENABLED, POWER_SAVE, LOW_BATTERY, FLEET_OFF_DUTY;

    /** True when both lists hold the same reasons, in any order; two nulls are equal. */
    public static boolean equalLists(@Nullable List<NonStartReasons> a, @Nullable List<NonStartReasons> b) {
        // Set comparison also ignores duplicates: [LOW_BATTERY, LOW_BATTERY, POWER_SAVE] equals
        // [POWER_SAVE, LOW_BATTERY]. A null against any list, even an empty one, is unequal.
        if (a == null || b == null) {
            return a == b;
        }
        return new HashSet<>(a).equals(new HashSet<>(b));
    }
}
