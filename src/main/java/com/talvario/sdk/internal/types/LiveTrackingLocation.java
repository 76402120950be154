/*
 * Holds the latitude, longitude and epoch-ms time reported to live tracking. The Location
 * constructor copies lat, lon and epoch out of a tuple Location as primitives, so later changes to
 * that object do not reach this one.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.NonNull;

import com.talvario.sdk.tuple.Location;

/**
 * The position reported to live tracking: degrees and epoch ms.
 */
public class LiveTrackingLocation {
    public final double lat;
    public final double lon;
    public final long ts;

    public LiveTrackingLocation(@NonNull Location location) {
        this(location.lat, location.lon, location.epoch);
    }

    public LiveTrackingLocation(double lat, double lon, long ts) {
        this.lat = lat;
        this.lon = lon;
        this.ts = ts;
    }
}
