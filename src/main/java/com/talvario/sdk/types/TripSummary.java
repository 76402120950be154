/*
 * Mutable trip listing with a hand-written Parcel format: writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, or every later field is misread. Null values
 * travel as markers: a null string through writeString, -1 for a missing state, a 0/1 flag before
 * each position and Long.MIN_VALUE for a missing timestamp.
 */
package com.talvario.sdk.types;

import android.os.Parcel;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.TimeZone;

/**
 * A trip as listed to the app: its id, where and when it started and ended, and where it is in
 * processing.
 */
public class TripSummary {
    public String driveId;
    public long processingSequence;
    public boolean hide;
    @Nullable public TimeZone tz;
    @Nullable public DateTimePosition start;
    @Nullable public DateTimePosition end;
    public float distanceMapmatchedKm;
    @Nullable public TripState tripState;
    @Nullable public String tagMacAddress;

    public TripSummary() {
    }

    public TripSummary(String driveId, long processingSequence, boolean hide, TimeZone tz, DateTimePosition start,
                       DateTimePosition end, float distanceMapmatchedKm, TripState tripState, String tagMacAddress) {
        this.driveId = driveId;
        this.processingSequence = processingSequence;
        this.hide = hide;
        this.tz = tz;
        this.start = start;
        this.end = end;
        this.distanceMapmatchedKm = distanceMapmatchedKm;
        this.tripState = tripState;
        this.tagMacAddress = tagMacAddress;
    }

    protected TripSummary(Parcel in) {
        driveId = in.readString();
        processingSequence = in.readLong();
        hide = in.readInt() == 1;
        String tzId = in.readString();
        // The zone is rebuilt from its id, so a null id stays null rather than turning into GMT.
        tz = tzId == null ? null : TimeZone.getTimeZone(tzId);
        start = readPosition(in);
        end = readPosition(in);
        distanceMapmatchedKm = in.readFloat();
        int state = in.readInt();
        // Uses the ordinal, not the TripState code the table stores: COMPLETE is parcelled as 3
        // but stored as 4.
        tripState = state < 0 ? null : TripState.values()[state];
        tagMacAddress = in.readString();
    }

    /** Writes the fields in the order the Parcel constructor reads them. */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driveId);
        dest.writeLong(processingSequence);
        dest.writeInt(hide ? 1 : 0);
        dest.writeString(tz == null ? null : tz.getID());
        writePosition(dest, start);
        writePosition(dest, end);
        dest.writeFloat(distanceMapmatchedKm);
        dest.writeInt(tripState == null ? -1 : tripState.ordinal());
        dest.writeString(tagMacAddress);
    }

    private static void writePosition(Parcel dest, @Nullable DateTimePosition p) {
        // The presence flag comes first, so readPosition knows whether the six position values
        // follow.
        dest.writeInt(p == null ? 0 : 1);
        if (p != null) {
            // A null timestamp is written as Long.MIN_VALUE, which readPosition turns back into
            // null.
            dest.writeLong(p.ts == null ? Long.MIN_VALUE : p.ts.getTime());
            dest.writeFloat(p.lat);
            dest.writeFloat(p.lon);
            dest.writeString(p.geoLocality);
            dest.writeString(p.geoAdminArea);
            dest.writeString(p.geoCountryCode);
        }
    }

    @Nullable
    private static DateTimePosition readPosition(Parcel in) {
        if (in.readInt() == 0) {
            return null;
        }
        long ts = in.readLong();
        // Java evaluates arguments left to right, so these reads run in the order writePosition
        // wrote the values.
        return new DateTimePosition(ts == Long.MIN_VALUE ? null : new Date(ts), in.readFloat(), in.readFloat(),
                in.readString(), in.readString(), in.readString());
    }
}
