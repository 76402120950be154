/*
 * Holds a named point, immutable, that ServiceProvider.createGeofence takes as the zone to watch.
 */
package com.talvario.sdk.cms.types;

import androidx.annotation.NonNull;

/**
 * A named circular zone around a point.
 */
public class LatLngFence {
    @NonNull public final String name;
    public final double lat;
    public final double lon;

    public LatLngFence(@NonNull String name, double lat, double lon) {
        this.name = name;
        this.lat = lat;
        this.lon = lon;
    }
}
