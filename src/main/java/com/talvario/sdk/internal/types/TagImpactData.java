package com.talvario.sdk.internal.types;

/**
 * An impact reported by a tag.
 */
public class TagImpactData extends ImpactData {
    public TagImpactData(double planarMagnitude, int durationMs, int secondsAgo, int logOffset, int index) {
        super(planarMagnitude, durationMs, secondsAgo, logOffset, index, true);
    }

    @Override
    public String toString() {
        return "TagImpactData{count=" + index + ", planarMagnitude=" + planarMagnitude + ", durationMs=" + durationMs
                + ", secondsAgo=" + secondsAgo + ", logOffset=" + logOffset + "}";
    }
}
