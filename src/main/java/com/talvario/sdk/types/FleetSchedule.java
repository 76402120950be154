/*
 * Immutable value compared by content, so two schedules with the same standby flag and end time
 * are equal and hash alike. toIntent packs one into the schedule-changed local broadcast.
 */
package com.talvario.sdk.types;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Objects;

/**
 * Whether a fleet user is off duty (in standby) now, and when that changes next (null: never).
 */
public class FleetSchedule {
    public final boolean inStandby;
    @Nullable public final Date endTime;

    public FleetSchedule(boolean inStandby, @Nullable Date endTime) {
        this.inStandby = inStandby;
        this.endTime = endTime;
    }

    /** The local broadcast that tells the service the schedule changed. */
    @NonNull
    public static Intent toIntent(@Nullable FleetSchedule schedule) {
        Intent intent = new Intent("com.talvario.action.ACTION_RECORDING_SCHEDULE_CHANGED");
        // A null schedule still yields the action, only without extras, so a receiver must handle
        // a missing EXTRA_IN_STANDBY.
        if (schedule != null) {
            intent.putExtra("com.talvario.extra.EXTRA_IN_STANDBY", schedule.inStandby);
            if (schedule.endTime != null) {
                // The end time travels as epoch milliseconds in a long and is left out when null,
                // so a receiver needs a default for that case.
                intent.putExtra("com.talvario.extra.EXTRA_STANDBY_END_TIME", schedule.endTime.getTime());
            }
        }
        return intent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FleetSchedule)) return false;
        FleetSchedule that = (FleetSchedule) o;
        // Objects.equals treats two null end times as equal.
        return inStandby == that.inStandby && Objects.equals(endTime, that.endTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(inStandby, endTime);
    }

    @Override
    public String toString() {
        return "FleetSchedule{inStandby=" + inStandby + ", endTime=" + endTime + "}";
    }
}
