/*
 * Two lookups by drive id, one for scored trips and one for pending trips; either may return null.
 */
package com.talvario.sdk;

import androidx.annotation.Nullable;

import com.talvario.sdk.types.MapScoredTrip;
import com.talvario.sdk.types.MapUnscoredTrip;

/**
 * Supplies the routes of trips for drawing them on a map.
 */
public interface MapDataReader {
    @Nullable
    MapScoredTrip getScoredDrive(String driveId);

    @Nullable
    MapUnscoredTrip getPendingDrive(String driveId);
}
