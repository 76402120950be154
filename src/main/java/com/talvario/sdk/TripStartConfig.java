/*
 * Builds a new config from preferences on every get, so a changed preference takes effect in the
 * next config. The three values fall back to 75, 6.7 and 3 respectively.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.util.Sp;

/**
 * When the phone-only detector starts a drive by itself: on an in-vehicle activity with at least
 * minInVehicleConfidence, or on GPS fixes faster than minStartSpeed (m/s), minFastFixes in a row.
 */
class TripStartConfig {
    public final int minInVehicleConfidence;
    /**
     * With the default of 6.7 m/s, a fix must show about 24 km/h or more to count as fast.
     */
    public final float minStartSpeed;
    /**
     * Read as a positive integer, so the count of fixes needed is at least one.
     */
    public final int minFastFixes;

    private TripStartConfig(int minInVehicleConfidence, float minStartSpeed, int minFastFixes) {
        this.minInVehicleConfidence = minInVehicleConfidence;
        this.minStartSpeed = minStartSpeed;
        this.minFastFixes = minFastFixes;
    }

    @NonNull
    static TripStartConfig get(@NonNull Context context) {
        return new TripStartConfig(
                Sp.getPreferenceAsInteger(Sp.get(context), 75, "trip_start_min_in_vehicle_confidence", "75"),
                Sp.getPreferenceAsFloat(Sp.get(context), 6.7f, "trip_start_min_speed", "6.7"),
                Sp.getPreferenceAsPositiveInteger(Sp.get(context), 3, "trip_start_min_fast_fixes", "3"));
    }
}
