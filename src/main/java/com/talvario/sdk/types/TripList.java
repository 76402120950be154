/*
 * Immutable pair of a trip list and an optional drive id; the constructor stores the list
 * reference as given.
 */
package com.talvario.sdk.types;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Trips loaded from the local store, optionally filtered to one drive.
 */
public class TripList {
    public final List<ProcessedTripSummary> trips;
    @Nullable public final String driveId;

    public TripList(List<ProcessedTripSummary> trips, @Nullable String driveId) {
        this.trips = trips;
        this.driveId = driveId;
    }
}
