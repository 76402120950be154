package com.talvario.sdk.tuple;

import androidx.annotation.Nullable;

/**
 * Sent to the filter engine when a phone impact starts.
 */
public class AuxiliaryPhoneImpactDataTuple {
    @Nullable public final Long driveDurationSeconds;
    public final long impactId;

    public AuxiliaryPhoneImpactDataTuple(@Nullable Long driveDurationSeconds, long impactId) {
        this.driveDurationSeconds = driveDurationSeconds;
        this.impactId = impactId;
    }
}
