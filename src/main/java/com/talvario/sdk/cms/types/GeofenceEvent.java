/*
 * Carries either a geofence transition or an error through a Parcel. The error constructor leaves
 * the ids and location null and sets transitionType to -1. The transition constructor sets
 * errorCode to 0, so a non-zero errorCode marks the error form.
 */
package com.talvario.sdk.cms.types;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A geofence transition, or the error the location service reported instead.
 */
public class GeofenceEvent implements Parcelable {
    public final int errorCode;
    @Nullable public final List<String> geofenceIds;
    public final int transitionType;
    @Nullable public final Location location;

    public GeofenceEvent(int errorCode) {
        this(errorCode, null, -1, null);
    }

    public GeofenceEvent(@Nullable List<String> geofenceIds, int transitionType, @Nullable Location location) {
        this(0, geofenceIds, transitionType, location);
    }

    private GeofenceEvent(int errorCode, @Nullable List<String> geofenceIds, int transitionType, @Nullable Location location) {
        this.errorCode = errorCode;
        this.geofenceIds = geofenceIds;
        this.transitionType = transitionType;
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order errorCode, ids, transitionType, location;
        // createFromParcel must read them in that same order.
        dest.writeInt(errorCode);
        dest.writeStringList(geofenceIds);
        dest.writeInt(transitionType);
        dest.writeParcelable(location, flags);
    }

    public static final Creator<GeofenceEvent> CREATOR = new Creator<GeofenceEvent>() {
        @Override
        public GeofenceEvent createFromParcel(Parcel in) {
            int error = in.readInt();
            // The ids are read into a fresh ArrayList, so a decoded event always holds a non-null
            // list.
            List<String> ids = new ArrayList<>();
            in.readStringList(ids);
            // Java evaluates arguments left to right, so transitionType is read before the
            // location, matching the write order.
            return new GeofenceEvent(error, ids, in.readInt(), in.readParcelable(Location.class.getClassLoader()));
        }

        @Override
        public GeofenceEvent[] newArray(int size) {
            return new GeofenceEvent[size];
        }
    };
}
