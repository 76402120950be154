/*
 * Each constant carries a fixed int code for storage, mapped both ways by two static helpers,
 * while parcels carry the ordinal instead.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * What started or stopped a drive. The code is what the trips table and the server store.
 */
public enum DriveStartStopMethod implements Parcelable {
    AUTOMATIC(0), MANUAL(1), TAG(2), FORCED(3), STANDBY(4), INVALID_LOCATION(5), LOW_BATTERY(6), USER_LABEL(7);

    private final int code;

    DriveStartStopMethod(int code) {
        this.code = code;
    }

    /** The method for a stored code, or null for an unknown one. */
    @Nullable
    public static DriveStartStopMethod getDriveStartStopMethod(int code) {
        // Linear search over the constants: 4 gives STANDBY, and 9 or -1 gives null.
        for (DriveStartStopMethod m : values()) {
            if (m.code == code) {
                return m;
            }
        }
        return null;
    }

    /** The stored code of a method; -1 for null. */
    public static int getDriveStartStopMethodCode(@Nullable DriveStartStopMethod method) {
        // No constant has code -1, so a null method survives the round trip through
        // getDriveStartStopMethod.
        return method == null ? -1 : method.code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, not the code; with the present order they coincide, e.g. LOW_BATTERY
        // is 6 both ways.
        dest.writeInt(ordinal());
    }

    public static final Creator<DriveStartStopMethod> CREATOR = new Creator<DriveStartStopMethod>() {
        @Override
        public DriveStartStopMethod createFromParcel(Parcel source) {
            // Indexes values() by the int read; any int outside 0..7 throws
            // ArrayIndexOutOfBoundsException.
            return values()[source.readInt()];
        }

        @Override
        public DriveStartStopMethod[] newArray(int size) {
            return new DriveStartStopMethod[size];
        }
    };
}
