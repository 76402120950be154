/*
 * Vehicle kinds that Gson reads from upper-case, lower-case or capitalized names and writes in
 * upper case. In a Parcel they travel as the ordinal. They also map to integer codes 0 and 1, and
 * unknown input falls back to CAR.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.CLog;
import com.google.gson.annotations.SerializedName;

public enum VehicleType implements Parcelable {
    /**
     * Gson writes the value name and also accepts the alternates when reading.
     */
    @SerializedName(value = "CAR", alternate = {"car", "Car"})
    CAR,
    @SerializedName(value = "MOTORCYCLE", alternate = {"motorcycle", "Motorcycle"})
    MOTORCYCLE;

    public static final Parcelable.Creator<VehicleType> CREATOR
            = new Parcelable.Creator<VehicleType>() {

        @Override
        public VehicleType createFromParcel(Parcel source) {
            // Reads the ordinal that writeToParcel writes, so reordering the constants breaks
            // existing parcels. An out-of-range int throws ArrayIndexOutOfBoundsException.
            return VehicleType.values()[source.readInt()];
        }

        @Override
        public VehicleType[] newArray(int size) {
            return new VehicleType[size];
        }
    };

    private static final String TAG = "VehicleType";

    /**
     * Null maps to 0, the same code as CAR. The default branch is reached only if a constant is
     * added without a matching case.
     */
    public static int getVehicleTypeCode(VehicleType vehicleType) {
        if (vehicleType == null) {
            return 0;
        }

        switch (vehicleType) {
            case CAR:
                return 0;
            case MOTORCYCLE:
                return 1;
            default: {
                CLog.w(TAG, "Unexpected Vehicle type " + vehicleType);
                return 0;
            }
        }
    }

    /**
     * Codes other than 0 and 1 log a warning and fall back to CAR; for example, 2 returns CAR.
     */
    public static VehicleType getVehicleType(int vehicleTypeCode) {
        switch (vehicleTypeCode) {
            case 0:
                return VehicleType.CAR;
            case 1:
                return VehicleType.MOTORCYCLE;
            default: {
                CLog.w(TAG, "Unexpected Vehicle code type " + vehicleTypeCode);
                return VehicleType.CAR;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
