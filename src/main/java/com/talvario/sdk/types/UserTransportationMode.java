/*
 * Enum with two encodings: an int code used by getUserTransportationMode and
 * getUserTransportationModeCode, and the ordinal written to parcels. The two match today (DRIVER
 * 0, PASSENGER 1, OTHER 2), so changing either the codes or the order makes them diverge.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * How the user travelled on a trip, as labelled by the user or classified by the server.
 */
public enum UserTransportationMode implements Parcelable {
    DRIVER(0), PASSENGER(1), OTHER(2);

    private final int code;

    UserTransportationMode(int code) {
        this.code = code;
    }

    @Nullable
    public static UserTransportationMode getUserTransportationMode(int code) {
        for (UserTransportationMode m : values()) {
            if (m.code == code) {
                return m;
            }
        }
        // Any code without a mode gives null, so the -1 from getUserTransportationModeCode(null)
        // maps back to null.
        return null;
    }

    /** The stored code of a mode; -1 for null. */
    public static int getUserTransportationModeCode(@Nullable UserTransportationMode mode) {
        return mode == null ? -1 : mode.code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<UserTransportationMode> CREATOR = new Creator<UserTransportationMode>() {
        @Override
        public UserTransportationMode createFromParcel(Parcel source) {
            // Indexes values() by ordinal; an int outside 0 to 2 throws.
            return values()[source.readInt()];
        }

        @Override
        public UserTransportationMode[] newArray(int size) {
            return new UserTransportationMode[size];
        }
    };
}
