package com.talvario.sdk.tuple;

import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.talvario.sdk.Clock;
import com.talvario.sdk.internal.types.LocationSource;
import com.talvario.sdk.types.SimpleLocation;

/**
 * A location fix as the SDK keeps it: epoch is the fix time and ts when it was received (both
 * epoch ms); acc in m, sp in m/s, b the bearing in degrees.
 */
public class Location implements Cloneable {
    public final double lat;
    public final double lon;
    public final double alt;
    public final float acc;
    public final float sp;
    public final float b;
    public final long epoch;
    public final long ts;
    public final boolean gps;
    public final LocationSource source;

    public Location(@NonNull android.location.Location location) {
        lat = location.getLatitude();
        lon = location.getLongitude();
        alt = location.getAltitude();
        acc = location.getAccuracy();
        sp = location.hasSpeed() ? location.getSpeed() : -1;
        b = location.getBearing();
        epoch = location.getTime();
        ts = Clock.now();
        gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        source = gps ? LocationSource.GPS : LocationSource.NETWORK;
    }

    /** Distance in meters. */
    public float distanceTo(@NonNull Location other) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(lat, lon, other.lat, other.lon, results);
        return results[0];
    }

    @NonNull
    public static SimpleLocation getSimpleLocation(@NonNull Location location) {
        return new SimpleLocation(location.epoch, location.lat, location.lon, location.alt, location.source);
    }

    @NonNull
    @Override
    public Location clone() {
        try {
            return (Location) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "Location{acc=" + acc + ", sp=" + sp + ", epoch=" + epoch + ", gps=" + gps + "}";
    }
}
