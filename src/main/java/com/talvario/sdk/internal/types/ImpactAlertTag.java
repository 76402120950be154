/*
 * Impact alert for an impact a tag measured. The tag's MAC address and trip count are copied out
 * of the TagTrip at construction, so later changes to that trip object do not reach the alert.
 * isTagImpact is always true.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.TagTrip;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

/**
 * An alert of an impact a tag measured, with the tag's trip.
 */
public class ImpactAlertTag extends ImpactAlert {
    public final String tagMacAddress;
    public final int tagTripCount;
    public final TagImpactData impact;

    public ImpactAlertTag(int sequence, @NonNull TagTrip trip, @NonNull TagImpactData impact, long elapsedTimestamp,
                          long wallTimestamp, long eventTimestamp, @Nullable Location location,
                          @Nullable String driveId, @Nullable List<NonStartReasons> nonStartReasons) {
        super(sequence, elapsedTimestamp, wallTimestamp, eventTimestamp, location, driveId, nonStartReasons);
        this.tagMacAddress = trip.tagMacAddress;
        this.tagTripCount = trip.tripCount;
        this.impact = impact;
    }

    @Override
    public long getImpactId() {
        // The id is the impact's getCount, not a separate id as for phone alerts.
        return impact.getCount();
    }

    @Override
    public boolean isTagImpact() {
        return true;
    }

    @Override
    public String toString() {
        // The text shows the tag's MAC address, the impact id and the sequence.
        return "ImpactAlertTag{tag=" + tagMacAddress + ", id=" + getImpactId() + ", seq=" + sequence + "}";
    }
}
