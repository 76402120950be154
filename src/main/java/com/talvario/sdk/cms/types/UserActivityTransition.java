/*
 * Describes one activity transition and moves it across processes as a Parcel. writeToParcel
 * writes the transition ordinal, the activity ordinal and the time. createFromParcel reads them
 * back in that order and maps the ordinals through values(), so both enums must keep their
 * constant order. toString gives, for example, "ENTER IN_VEHICLE at 123456".
 */
package com.talvario.sdk.cms.types;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The user entered or left an activity; elapsedRealtime is when, in ms since boot.
 */
public class UserActivityTransition implements Parcelable {
    @NonNull public final UserActivityTransitionType transitionType;
    @NonNull public final DetectedActivityType activityType;
    public final long elapsedRealtime;

    public UserActivityTransition(@NonNull UserActivityTransitionType transitionType,
                                  @NonNull DetectedActivityType activityType, long elapsedRealtime) {
        this.transitionType = transitionType;
        this.activityType = activityType;
        this.elapsedRealtime = elapsedRealtime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(transitionType.ordinal());
        dest.writeInt(activityType.ordinal());
        dest.writeLong(elapsedRealtime);
    }

    public static final Creator<UserActivityTransition> CREATOR = new Creator<UserActivityTransition>() {
        @Override
        public UserActivityTransition createFromParcel(Parcel in) {
            // An ordinal outside an enum's range throws ArrayIndexOutOfBoundsException here.
            return new UserActivityTransition(UserActivityTransitionType.values()[in.readInt()],
                    DetectedActivityType.values()[in.readInt()], in.readLong());
        }

        @Override
        public UserActivityTransition[] newArray(int size) {
            return new UserActivityTransition[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return transitionType + " " + activityType + " at " + elapsedRealtime;
    }
}
