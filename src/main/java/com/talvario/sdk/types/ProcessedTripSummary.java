/*
 * Holds the scored result of one processed trip on top of the base trip summary: an overall star
 * rating, per-category star ratings, passenger rating and scores, a classification label, a stop
 * reason and a vehicle. The no-arg constructor marks ratings and scores as -1. The full
 * constructor assigns every field and then derives daysAgo from the start timestamp. The Parcel
 * constructor restores the same fields but does not recompute daysAgo, which writeToParcel never
 * writes. Identity for equals and hashCode rests on driveId alone, and writeToParcel must keep the
 * exact field order the Parcel constructor reads back.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.util.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** Trip summary for a processed trip.
 *
 */
public class ProcessedTripSummary extends TripSummary implements Parcelable {
    /**
     * A value of -1 marks a rating that was never set. The no-arg constructor sets this and the
     * nine category ratings to -1, so a real zero can be told apart from a missing value.
     */
    public float starRating;
    public float starRatingAccel;
    public float starRatingBrake;
    public float starRatingTurn;
    public float starRatingSpeeding;
    public float starRatingPhoneMotion;
    public float starRatingNight;
    public float starRatingSmoothness;
    public float starRatingAwareness;
    public float starRatingRoads;
    /**
     * Set here rather than in the no-arg constructor, so it is also -1 there; the full and Parcel
     * constructors overwrite it.
     */
    public float passengerStarRating = -1.0f;
    public boolean night;
    // number of whole days between the trip's start day and today
    public int daysAgo;
    public boolean primaryDriver;
    public boolean tagOnly;
    public UserTransportationMode classificationLabel;
    public float score;
    public float passengerScore;
    public DriveStartStopMethod stopReason;
    public Vehicle vehicle;

    /**
     * Leaves the booleans false, the references null and daysAgo at 0, because setDaysAgo is not
     * called here.
     */
    public ProcessedTripSummary() {
        starRating = -1.0f;
        starRatingAccel = -1.0f;
        starRatingBrake = -1.0f;
        starRatingTurn = -1.0f;
        starRatingSpeeding = -1.0f;
        starRatingPhoneMotion = -1.0f;
        starRatingNight = -1.0f;
        starRatingSmoothness = -1.0f;
        starRatingAwareness = -1.0f;
        starRatingRoads = -1.0f;
        score = -1.0f;
        passengerScore = -1.0f;
    }

    /**
     * Compares driveId only, so two summaries of the same drive are equal even when their scores
     * differ. It throws NullPointerException if other or this driveId is null.
     */
    public boolean equals(ProcessedTripSummary other) {
        return driveId.equals(other.driveId);
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without reaching the driveId
        // comparison.
        return other instanceof ProcessedTripSummary && equals((ProcessedTripSummary) other);
    }

    /**
     * Consistent with equals because both use driveId only; summaries of the same drive collapse
     * to one entry in a HashSet.
     */
    public int hashCode() {
        return driveId.hashCode();
    }

    // compute daysAgo from the local midnight of today and of the trip's start day
    public void setDaysAgo() {
        // Calendar.getInstance uses the device's default time zone, not the tz field, so day
        // boundaries are the device's local midnights.
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.MILLISECOND, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);

        Calendar startOfDriveDay = Calendar.getInstance();
        // start and start.ts must be non-null here, or this throws NullPointerException.
        startOfDriveDay.setTime(start.ts);
        startOfDriveDay.set(Calendar.MILLISECOND, 0);
        startOfDriveDay.set(Calendar.SECOND, 0);
        startOfDriveDay.set(Calendar.MINUTE, 0);
        startOfDriveDay.set(Calendar.HOUR_OF_DAY, 0);

        // Rounds instead of truncating because a span crossing a daylight-saving change is 23 or
        // 25 hours. For example, 23 hours gives 23/24 = 0.958, which rounds to 1 rather than 0. A
        // trip started today gives 0, and a start day after today gives a negative value.
        daysAgo = (int) Math.round((startOfToday.getTimeInMillis() - startOfDriveDay.getTimeInMillis()) / (double) (24 * 60 * 60 * 1000));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append("driveId=").append(StringUtils.getShortenedString(driveId));
        sb.append(", seq=").append(processingSequence).append(", hide=").append(hide);
        sb.append(", tz=").append((tz != null ? tz.getID() : "null"));
        // Timestamps print as epoch milliseconds, or the text null when start or its ts is
        // missing.
        sb.append(", start=").append((start != null && start.ts != null ? start.ts.getTime() : "null"));
        sb.append(", end=").append((end != null && end.ts != null ? end.ts.getTime() : "null"));
        sb.append(", km=").append(distanceMapmatchedKm);
        sb.append(", state=").append(tripState);
        sb.append(", score=").append(score);
        sb.append(", stars=[").append(starRating).append(",").append(starRatingAccel).append(",").append(starRatingBrake).append(",");
        sb.append(starRatingTurn).append(",").append(starRatingSpeeding).append(",").append(starRatingPhoneMotion).append(",");
        sb.append(starRatingNight).append(",").append(starRatingSmoothness).append(",");
        sb.append(starRatingAwareness).append(",").append(starRatingRoads);
        sb.append("], night=").append(night);
        sb.append(", mac=").append(tagMacAddress);
        sb.append(", primary=").append(primaryDriver);
        sb.append(", pssgr=").append(passengerStarRating).append(", psggrScore=").append(passengerScore).append(", tagOnly=").append(tagOnly);
        sb.append(", cl=").append(classificationLabel);
        sb.append(", stop=").append(stopReason);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first because the Parcel constructor calls super(in) before reading
        // the fields below.
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.starRating);
        dest.writeFloat(this.starRatingAccel);
        dest.writeFloat(this.starRatingBrake);
        dest.writeFloat(this.starRatingTurn);
        dest.writeFloat(this.starRatingSpeeding);
        dest.writeFloat(this.starRatingPhoneMotion);
        dest.writeFloat(this.starRatingNight);
        dest.writeFloat(this.starRatingSmoothness);
        dest.writeFloat(this.starRatingAwareness);
        dest.writeFloat(this.starRatingRoads);
        // Booleans travel as 1 or 0 and are read back by comparing with 1.
        dest.writeInt(this.night ? 1 : 0);
        dest.writeInt(this.primaryDriver ? 1 : 0);
        dest.writeFloat(this.passengerStarRating);
        dest.writeInt(this.tagOnly ? 1 : 0);
        // writeParcelable accepts null, so a null classificationLabel, stopReason or vehicle comes
        // back as null.
        dest.writeParcelable(this.classificationLabel, flags);
        dest.writeFloat(this.score);
        dest.writeFloat(this.passengerScore);
        dest.writeParcelable(this.stopReason, flags);
        dest.writeParcelable(this.vehicle, flags);
    }


    public ProcessedTripSummary(String driveId, long processingSequence, boolean hide, TimeZone tz,
                                DateTimePosition start, DateTimePosition end, float distanceMapmatchedKm, TripState tripState,
                                float starRating, float starRatingAccel, float starRatingBrake, float starRatingTurn,
                                float starRatingSpeeding, float starRatingPhoneMotion, float starRatingNight,
                                float starRatingSmoothness, float starRatingAwareness, float starRatingRoads, boolean night,
                                String tagMacAddress, boolean primaryDriver, float passengerStarRating, boolean tagOnly,
                                UserTransportationMode classificationLabel, float score, float passengerScore,
                                DriveStartStopMethod stopReason, Vehicle vehicle) {
        super(driveId, processingSequence, hide, tz, start, end, distanceMapmatchedKm, tripState, tagMacAddress);
        this.starRating = starRating;
        this.starRatingAccel = starRatingAccel;
        this.starRatingBrake = starRatingBrake;
        this.starRatingTurn = starRatingTurn;
        this.starRatingSpeeding = starRatingSpeeding;
        this.starRatingPhoneMotion = starRatingPhoneMotion;
        this.starRatingNight = starRatingNight;
        this.starRatingSmoothness = starRatingSmoothness;
        this.starRatingAwareness = starRatingAwareness;
        this.starRatingRoads = starRatingRoads;
        this.night = night;
        this.primaryDriver = primaryDriver;
        this.passengerStarRating = passengerStarRating;
        this.tagOnly = tagOnly;
        this.classificationLabel = classificationLabel;
        this.score = score;
        this.passengerScore = passengerScore;
        this.stopReason = stopReason;
        this.vehicle = vehicle;

        // setDaysAgo reads the start field, so it must run after super(...) has been given start.
        // A null start, or one with a null ts, throws NullPointerException here.
        setDaysAgo();
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field in
     * one place without the other shifts every later value.
     */
    public ProcessedTripSummary(Parcel in) {
        super(in);
        this.starRating = in.readFloat();
        this.starRatingAccel = in.readFloat();
        this.starRatingBrake = in.readFloat();
        this.starRatingTurn = in.readFloat();
        this.starRatingSpeeding = in.readFloat();
        this.starRatingPhoneMotion = in.readFloat();
        this.starRatingNight = in.readFloat();
        this.starRatingSmoothness = in.readFloat();
        this.starRatingAwareness = in.readFloat();
        this.starRatingRoads = in.readFloat();
        this.night = in.readInt() == 1;
        this.primaryDriver = in.readInt() == 1;
        this.passengerStarRating = in.readFloat();
        this.tagOnly = (in.readInt() == 1);
        // The class loader of the concrete type is passed so the parcel can instantiate that
        // class.
        this.classificationLabel = in.readParcelable(UserTransportationMode.class.getClassLoader());
        this.score = in.readFloat();
        this.passengerScore = in.readFloat();
        this.stopReason = in.readParcelable(DriveStartStopMethod.class.getClassLoader());
        this.vehicle = in.readParcelable(Vehicle.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel through the Parcel constructor,
     * and to allocate typed arrays.
     */
    public static Creator<ProcessedTripSummary> CREATOR = new Creator<ProcessedTripSummary>() {
        @Override
        public ProcessedTripSummary createFromParcel(Parcel source) {
            return new ProcessedTripSummary(source);
        }

        @Override
        public ProcessedTripSummary[] newArray(int size) {
            return new ProcessedTripSummary[size];
        }
    };
}
