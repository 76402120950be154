/*
 * Bundles a TagTrip with its TagImpactData so both travel as one value; both are required to be
 * non-null and are exposed only through getters.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.NonNull;

import com.talvario.sdk.TagTrip;

public class TagTripAndImpactData {
    @NonNull private final TagTrip tagTrip;
    @NonNull private final TagImpactData impactData;

    public TagTripAndImpactData(@NonNull TagTrip tagTrip, @NonNull TagImpactData impactData) {
        this.tagTrip = tagTrip;
        this.impactData = impactData;
    }

    @NonNull
    public TagImpactData getImpactData() {
        return impactData;
    }

    @NonNull
    public TagTrip getTagTrip() {
        return tagTrip;
    }

    @Override
    public String toString() {
        return "[" +
                "tagTrip=" + tagTrip +
                ", impactData=" + impactData +
                ']';
    }
}
