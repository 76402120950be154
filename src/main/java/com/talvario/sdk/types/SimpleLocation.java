/*
 * Immutable location fix with latitude, longitude, altitude, a timestamp and a LocationSource. It
 * can be sent in a Parcel and can measure the distance to another fix. Copies are made with the
 * copy constructor, because clone always throws.
 */
package com.talvario.sdk.types;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.internal.types.LocationSource;

import org.jetbrains.annotations.NotNull;

public class SimpleLocation implements Parcelable {
    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final LocationSource source;
    private final long timestamp;

    /**
     * Rejects a fix whose three coordinates are all exactly zero, whose timestamp is 0, or whose
     * source is null. A fix at 0,0 with an altitude of 5 still passes.
     */
    public boolean checkIntegrity() {
        return !(getLatitude() == 0 && getLongitude() == 0 && getAltitude() == 0) &&
          getTimestamp() != 0 && getSource() != null;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LocationSource getSource() {
        return source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public SimpleLocation(long timestamp, double latitude, double longitude, double altitude, LocationSource source) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.source = source;
        this.timestamp = timestamp;
    }

    @Override
    @NotNull
    public final SimpleLocation clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Location.distanceBetween returns metres along the WGS84 ellipsoid, and altitude is ignored.
     * b must be non-null.
     */
    public float distanceTo(SimpleLocation b) {
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude, b.latitude, b.longitude, results);
        return results[0];
    }

    /**
     * Copies every field, and the copy shares the same source reference.
     */
    public SimpleLocation(SimpleLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        altitude = other.altitude;
        source = other.source;
        timestamp = other.timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeDouble(altitude);
        // The timestamp is written before the source. The private Parcel constructor must read in
        // this same order.
        out.writeLong(timestamp);
        out.writeParcelable(source, flags);
    }

    private SimpleLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        timestamp = in.readLong();
        source = in.readParcelable(LocationSource.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild instances through the private Parcel constructor.
     */
    public static final Parcelable.Creator<SimpleLocation> CREATOR
        = new Parcelable.Creator<SimpleLocation>() {
        public SimpleLocation createFromParcel(Parcel in) {
            return new SimpleLocation(in);
        }

        public SimpleLocation[] newArray(int size) {
            return new SimpleLocation[size];
        }
    };
}
