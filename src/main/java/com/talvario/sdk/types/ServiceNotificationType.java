/*
 * Enum of notification warnings that crosses component boundaries by parcelling only its ordinal.
 * writeToParcel and CREATOR must agree, so a constant's position in the declaration is its wire
 * value, and reordering or inserting constants changes what a written parcel reads back as.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Warnings the SDK shows as notifications. Parcelable so they travel in intents.
 */
public enum ServiceNotificationType implements Parcelable {
    GPS_PERMISSION, GPS, NETLOC, GOOGLE_PLAY_SERVICE, BTLE_DISABLED, SUSPENDED_POWER_SAVE, SUSPENDED_LOW_BATTERY,
    ACTIVITY_RECOGNITION_PERMISSION_MISSING, BACKGROUND_RESTRICTED, BTLE_TAG_IMPACT_ALERT, PANIC_BUTTON, STANDBY_MODE,
    BLUETOOTH_PERMISSION_MISSING;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<ServiceNotificationType> CREATOR = new Creator<ServiceNotificationType>() {
        @Override
        public ServiceNotificationType createFromParcel(Parcel source) {
            // Indexes values() by the written ordinal, 0 to 12 for these thirteen constants; any
            // other int throws ArrayIndexOutOfBoundsException.
            return values()[source.readInt()];
        }

        @Override
        public ServiceNotificationType[] newArray(int size) {
            return new ServiceNotificationType[size];
        }
    };
}
