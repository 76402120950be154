/*
 * Wraps one activity recognition result and works out, at construction, the most likely activity
 * and the in-vehicle confidence from the list. The public constructor stamps the current time; the
 * private one lets parcel decoding keep the original ts. Only ts and the list are parcelled, and
 * the derived fields are recomputed on decode.
 */
package com.talvario.sdk.cms.types;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.Clock;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity recognition result: the probable activities, the most likely one and the
 * confidence of being in a vehicle.
 */
public class UserActivity implements Parcelable {
    public final long ts;
    @NonNull public final List<DetectedUserActivity> activities;
    @Nullable public final DetectedActivityType maxType;
    public final float maxConfidence;
    public final float inVehicleConfidence;

    public UserActivity(@NonNull List<DetectedUserActivity> activities) {
        this(Clock.now(), activities);
    }

    private UserActivity(long ts, @NonNull List<DetectedUserActivity> activities) {
        this.ts = ts;
        this.activities = activities;
        DetectedUserActivity max = null;
        float inVehicle = 0;
        for (DetectedUserActivity a : activities) {
            // Strict > keeps the first of tied entries: [STILL:40, IN_VEHICLE:40] gives maxType
            // STILL with maxConfidence 40.
            if (max == null || a.confidence > max.confidence) {
                max = a;
            }
            // If IN_VEHICLE appears more than once, the confidence of the last one wins.
            if (a.type == DetectedActivityType.IN_VEHICLE) {
                inVehicle = a.confidence;
            }
        }
        // An empty list leaves maxType null and both confidences at 0.
        this.maxType = max == null ? null : max.type;
        this.maxConfidence = max == null ? 0 : max.confidence;
        this.inVehicleConfidence = inVehicle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ts);
        dest.writeInt(activities.size());
        for (DetectedUserActivity a : activities) {
            // Types are written as ordinals and decoded with values()[...], so both sides must
            // share the enum's constant order.
            dest.writeInt(a.type.ordinal());
            dest.writeInt(a.confidence);
        }
    }

    public static final Creator<UserActivity> CREATOR = new Creator<UserActivity>() {
        @Override
        public UserActivity createFromParcel(Parcel in) {
            long ts = in.readLong();
            int n = in.readInt();
            List<DetectedUserActivity> list = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                // Arguments are evaluated left to right, so the type ordinal is read before the
                // confidence, matching the write order.
                list.add(new DetectedUserActivity(DetectedActivityType.values()[in.readInt()], in.readInt()));
            }
            return new UserActivity(ts, list);
        }

        @Override
        public UserActivity[] newArray(int size) {
            return new UserActivity[size];
        }
    };

    @Override
    public String toString() {
        return "UserActivity{" + activities + "}";
    }
}
