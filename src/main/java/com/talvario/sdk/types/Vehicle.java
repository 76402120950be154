/*
 * Immutable vehicle record that travels between Android components as a Parcelable and is compared
 * field by field. writeToParcel fixes a sequence of twenty values that the Parcel constructor must
 * read back in the same order; nullable dates travel as epoch milliseconds, with 0 meaning null.
 * Equality covers every field, while the hash uses only shortVehicleId.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Objects;

/**
 * A vehicle of the user's account, with the tag linked to it.
 */
public class Vehicle implements Parcelable {
    /**
     * Numeric id; it is the only input to hashCode.
     */
    public final long shortVehicleId;
    public final String vehicleId;
    public final String registration;
    public final String vin;
    public final String make;
    public final String model;
    public final String nickname;
    public final float powerRatio;
    public final VehicleType vehicleType;
    public final boolean allowAllDrivers;
    public final long primaryDriverShortUserId;
    public final int iconId;
    public final String policyNumber;
    public final String groupId;
    @Nullable public final String tagMacAddress;
    /**
     * Nullable dates survive parcelling only as non-zero millisecond values; see readDate and
     * writeDate.
     */
    @Nullable public final Date tagLinkDate;
    public final boolean tagIsActive;
    @Nullable public final Date effectiveDate;
    @Nullable public final Date expirationDate;
    @Nullable public final Date startRecordingDate;

    /**
     * Stores every reference as given, including the Date objects.
     */
    public Vehicle(long shortVehicleId, String vehicleId, String registration, String vin, String make, String model,
                   String nickname, float powerRatio, VehicleType vehicleType, boolean allowAllDrivers,
                   long primaryDriverShortUserId, int iconId, String policyNumber, String groupId,
                   String tagMacAddress, Date tagLinkDate, boolean tagIsActive, Date effectiveDate,
                   Date expirationDate, Date startRecordingDate) {
        this.shortVehicleId = shortVehicleId;
        this.vehicleId = vehicleId;
        this.registration = registration;
        this.vin = vin;
        this.make = make;
        this.model = model;
        this.nickname = nickname;
        this.powerRatio = powerRatio;
        this.vehicleType = vehicleType;
        this.allowAllDrivers = allowAllDrivers;
        this.primaryDriverShortUserId = primaryDriverShortUserId;
        this.iconId = iconId;
        this.policyNumber = policyNumber;
        this.groupId = groupId;
        this.tagMacAddress = tagMacAddress;
        this.tagLinkDate = tagLinkDate;
        this.tagIsActive = tagIsActive;
        this.effectiveDate = effectiveDate;
        this.expirationDate = expirationDate;
        this.startRecordingDate = startRecordingDate;
    }

    protected Vehicle(Parcel in) {
        // Because arguments evaluate left to right, each read takes the next value in the order
        // writeToParcel wrote it, so adding or moving a field means changing both places in step.
        this(in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readFloat(), in.readParcelable(VehicleType.class.getClassLoader()),
                in.readInt() == 1, in.readLong(), in.readInt(), in.readString(), in.readString(), in.readString(),
                readDate(in), in.readInt() == 1, readDate(in), readDate(in), readDate(in));
    }

    /**
     * A stored 0 reads back as null, so a Date whose time is exactly 0 ms also comes back as null.
     */
    private static Date readDate(Parcel in) {
        long t = in.readLong();
        return t == 0 ? null : new Date(t);
    }

    private static void writeDate(Parcel dest, Date d) {
        // Null becomes 0, the value readDate treats as absent.
        dest.writeLong(d == null ? 0 : d.getTime());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(shortVehicleId);
        dest.writeString(vehicleId);
        dest.writeString(registration);
        dest.writeString(vin);
        dest.writeString(make);
        dest.writeString(model);
        dest.writeString(nickname);
        dest.writeFloat(powerRatio);
        // vehicleType is written through its own Parcelable and read back with VehicleType's class
        // loader in the constructor.
        dest.writeParcelable(vehicleType, flags);
        dest.writeInt(allowAllDrivers ? 1 : 0);
        dest.writeLong(primaryDriverShortUserId);
        dest.writeInt(iconId);
        dest.writeString(policyNumber);
        dest.writeString(groupId);
        dest.writeString(tagMacAddress);
        writeDate(dest, tagLinkDate);
        dest.writeInt(tagIsActive ? 1 : 0);
        writeDate(dest, effectiveDate);
        writeDate(dest, expirationDate);
        writeDate(dest, startRecordingDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a Vehicle from a parcel; it only calls the Parcel constructor.
     */
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Vehicle v = (Vehicle) o;
        // Compares all twenty fields; Float.compare treats NaN as equal to NaN and 0.0f as
        // different from -0.0f, unlike ==.
        return shortVehicleId == v.shortVehicleId && Float.compare(powerRatio, v.powerRatio) == 0
                && allowAllDrivers == v.allowAllDrivers && primaryDriverShortUserId == v.primaryDriverShortUserId
                && iconId == v.iconId && tagIsActive == v.tagIsActive && vehicleType == v.vehicleType
                && Objects.equals(vehicleId, v.vehicleId) && Objects.equals(registration, v.registration)
                && Objects.equals(vin, v.vin) && Objects.equals(make, v.make) && Objects.equals(model, v.model)
                && Objects.equals(nickname, v.nickname) && Objects.equals(policyNumber, v.policyNumber)
                && Objects.equals(groupId, v.groupId) && Objects.equals(tagMacAddress, v.tagMacAddress)
                && Objects.equals(tagLinkDate, v.tagLinkDate) && Objects.equals(effectiveDate, v.effectiveDate)
                && Objects.equals(expirationDate, v.expirationDate)
                && Objects.equals(startRecordingDate, v.startRecordingDate);
    }

    @Override
    public int hashCode() {
        // Equal vehicles always share shortVehicleId, so hashing only that id stays consistent
        // with equals; vehicles that differ only in other fields share a bucket.
        return Long.hashCode(shortVehicleId);
    }

    @Override
    public String toString() {
        // Shows only the id, nickname and tag MAC.
        return "Vehicle{shortVehicleId=" + shortVehicleId + ", nickname=" + nickname + ", tag=" + tagMacAddress + "}";
    }
}
