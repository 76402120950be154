package com.talvario.sdk.tuple;

import androidx.annotation.Nullable;

/**
 * Sent to the filter engine when a tag impact starts.
 */
public class AuxiliaryTagImpactDataTuple {
    public final String tagId;
    @Nullable public final Long driveDurationSeconds;
    public final int logOffset;
    public final int impactCount;

    public AuxiliaryTagImpactDataTuple(String tagId, @Nullable Long driveDurationSeconds, int logOffset, int impactCount) {
        this.tagId = tagId;
        this.driveDurationSeconds = driveDurationSeconds;
        this.logOffset = logOffset;
        this.impactCount = impactCount;
    }
}
