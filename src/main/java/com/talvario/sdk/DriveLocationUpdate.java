/*
 * Immutable value pairing a drive id with its latest location; only code in this package can
 * create one.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.types.SimpleLocation;

/**
 * The position of the recording drive; a null location marks the end of the drive.
 */
public class DriveLocationUpdate {
    @NonNull public final String driveId;
    @Nullable public final SimpleLocation location;

    DriveLocationUpdate(@NonNull String driveId, @Nullable SimpleLocation location) {
        this.driveId = driveId;
        this.location = location;
    }
}
