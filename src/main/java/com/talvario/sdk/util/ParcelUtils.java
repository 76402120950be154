/*
 * Reads and writes nullable Long, Integer, Boolean and Date values to a Parcel by storing a
 * sentinel for null: -1 for numbers and booleans, 0 for dates. Reads must follow the same order
 * and types as the writes.
 */
package com.talvario.sdk.util;

import android.os.Parcel;

import androidx.annotation.Nullable;

import java.util.Date;

public class ParcelUtils {

    @Nullable
    public static Long readLong(Parcel dest) {
        long longNull = -1;
        long ret = dest.readLong();
        // Because -1 marks null, a written Long of -1 reads back as null.
        return (ret == longNull) ? null : (Long) ret;
    }

    @Nullable
    public static Integer readInteger(Parcel dest) {
        int nullInt = -1;
        int ret = dest.readInt();
        // A written Integer of -1 reads back as null.
        return (ret == nullInt) ? null : (Integer) ret;
    }

    @Nullable
    public static Boolean readBoolean(Parcel dest) {
        int ret = dest.readInt();
        // Written as 1 or 0; any other value except -1 reads as false.
        return (ret == -1) ? null : (ret == 1);
    }

    @Nullable
    public static Date readDate(Parcel dest) {
        long time = dest.readLong();
        return (time == 0L) ? null : new Date(time);
    }

    public static void writeLong(Parcel dest, @Nullable Long val) {
        if (val == null) {
            dest.writeLong(-1);
        } else {
            dest.writeLong(val);
        }
    }

    public static void writeInteger(Parcel dest, @Nullable Integer val) {
        if (val == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(val);
        }
    }

    public static void writeBoolean(Parcel dest, @Nullable Boolean val) {
        if (val == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(val ? 1 : 0);
        }
    }

    public static void writeDate(Parcel dest, @Nullable Date val) {
        // Stored as epoch milliseconds.
        dest.writeLong(val == null ? 0 : val.getTime()); // 1/1/1970 is considered a null date.
    }

}
