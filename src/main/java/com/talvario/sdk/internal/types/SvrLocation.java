/*
 * Converts a Location into the compact form used by SvrAlert, with the timestamp in seconds and
 * the coordinates as floats.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.tuple.Location;

public class SvrLocation {
    public final long ts;
    public final float lat;
    public final float lon;
    public final float acc;
    public final float sp;

    public SvrLocation(Location location) {
        // Truncating division by 1000, so 12,345 becomes 12.
        this.ts = location.ts / 1000L; // send in seconds
        // The cast to float keeps roughly seven significant digits of each coordinate.
        this.lat = (float) location.lat;
        this.lon = (float) location.lon;
        this.acc = location.acc;
        this.sp = location.sp;
    }

    @Override
    public String toString() {
        return "SvrLocation{" +
                "ts=" + ts +
                ", acc=" + acc +
                ", sp=" + sp +
                '}';
    }
}
