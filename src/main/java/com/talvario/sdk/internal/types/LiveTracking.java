/*
 * Carries a live tracking update for either the driver or a tag's vehicle. The three-argument
 * constructor passes null for tagMacAddress and tagConnectionCount, so a null tagMacAddress marks
 * a driver update. All fields are final.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where the driver, or the vehicle of a tag, is now.
 */
public class LiveTracking {
    @Nullable public final String driveId;
    @NonNull public final LiveTrackingLocation location;
    @Nullable public final String tagMacAddress;
    @Nullable public final Integer tagConnectionCount;
    public final boolean inDrive;

    /** The driver's position. */
    public LiveTracking(@Nullable String driveId, @NonNull LiveTrackingLocation location, boolean inDrive) {
        this(driveId, location, null, null, inDrive);
    }

    /** The position of a tag's vehicle. */
    public LiveTracking(@Nullable String driveId, @NonNull LiveTrackingLocation location, @Nullable String tagMacAddress,
                        @Nullable Integer tagConnectionCount, boolean inDrive) {
        this.driveId = driveId;
        this.location = location;
        this.tagMacAddress = tagMacAddress;
        this.tagConnectionCount = tagConnectionCount;
        this.inDrive = inDrive;
    }

    @Override
    public String toString() {
        // The location and the tag connection count are left out of this text.
        return "LiveTracking{driveId=" + driveId + ", tag=" + tagMacAddress + ", inDrive=" + inDrive + "}";
    }
}
