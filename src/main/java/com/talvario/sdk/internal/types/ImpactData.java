/*
 * Holds the measured values of one impact from either the phone or a tag, with isTag telling
 * which. All fields are final. getCount returns index, so the impact's position in its source's
 * series serves as its count.
 */
package com.talvario.sdk.internal.types;

/**
 * An impact as measured by the phone or a tag. index counts the impacts of the source, so it
 * serves as the impact's count.
 */
public class ImpactData {
    public final double planarMagnitude;
    public final int durationMs;
    public final int secondsAgo;
    public final int logOffset;
    public final int index;
    public final boolean isTag;

    public ImpactData(double planarMagnitude, int durationMs, int secondsAgo, int logOffset, int index, boolean isTag) {
        this.planarMagnitude = planarMagnitude;
        this.durationMs = durationMs;
        this.secondsAgo = secondsAgo;
        this.logOffset = logOffset;
        this.index = index;
        this.isTag = isTag;
    }

    public int getCount() {
        return index;
    }

    public int getSecondsAgo() {
        return secondsAgo;
    }

    public int getLogOffset() {
        return logOffset;
    }
}
