/*
 * Two-level enum that travels through parcels as its ordinal.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recording level of the service: HIGH while a drive is recorded, LOW otherwise. Parcelable so it
 * can travel in intents.
 */
public enum RecordingLevel implements Parcelable {
    LOW, HIGH;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // LOW is written as 0 and HIGH as 1, so the parcel form depends on declaration order.
        dest.writeInt(ordinal());
    }

    public static final Creator<RecordingLevel> CREATOR = new Creator<RecordingLevel>() {
        @Override
        public RecordingLevel createFromParcel(Parcel source) {
            // Reads the ordinal back; any int other than 0 or 1 throws
            // ArrayIndexOutOfBoundsException.
            return values()[source.readInt()];
        }

        @Override
        public RecordingLevel[] newArray(int size) {
            return new RecordingLevel[size];
        }
    };
}
