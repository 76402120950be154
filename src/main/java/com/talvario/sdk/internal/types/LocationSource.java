/*
 * Names the provider behind a location and passes it through a Parcel as its ordinal.
 * writeToParcel writes ordinal() and CREATOR maps it back through values(), so GPS must stay 0 and
 * NETWORK 1. Any other integer read makes values()[...] throw ArrayIndexOutOfBoundsException.
 */
package com.talvario.sdk.internal.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which provider a location came from.
 */
public enum LocationSource implements Parcelable {
    GPS, NETWORK;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<LocationSource> CREATOR = new Creator<LocationSource>() {
        @Override
        public LocationSource createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public LocationSource[] newArray(int size) {
            return new LocationSource[size];
        }
    };
}
