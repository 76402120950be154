package com.talvario.sdk.internal.types;

import androidx.annotation.Nullable;

/**
 * The state a stolen-vehicle-recovery beacon reports.
 */
public enum SvrBeaconType {
    ACTIVE, PARKED, INACTIVE;

    /** The type for a beacon code (0, 1, 2), or null for another code. */
    @Nullable
    public static SvrBeaconType getBeaconType(int code) {
        return code >= 0 && code < values().length ? values()[code] : null;
    }
}
