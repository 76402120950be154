/*
 * Snapshot of a tag's MAC address, trip count and connection count. It can be built from an
 * internal TagStatus, a TagSummary, another summary, or raw values. The MAC and trip count are
 * final; only tagConnectionCount can change after construction.
 */
package com.talvario.sdk.types;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.TagStatus;

public class TagStatusSummary {
    @NonNull
    public final String tagMacAddress;
    public final int tripCount;
    public int tagConnectionCount;

    public TagStatusSummary(TagStatus tagStatus) {
        tagMacAddress = tagStatus.getTagMacAddress();
        tagConnectionCount = tagStatus.getCountConnections();
        tripCount = tagStatus.getTripCount();
    }

    public TagStatusSummary(TagSummary tagSummary) {
        tagMacAddress = tagSummary.mac;
        tagConnectionCount = tagSummary.tagConnectionCount;
        tripCount = tagSummary.tripCount;
    }

    /**
     * Copy constructor. The copy is independent, so changing its tagConnectionCount leaves the
     * original unchanged.
     */
    public TagStatusSummary(@NonNull TagStatusSummary original) {
        tagMacAddress = original.tagMacAddress;
        tagConnectionCount = original.tagConnectionCount;
        tripCount = original.tripCount;
    }

    /**
     * Note the argument order: tripCount comes before tagConnectionCount, which differs from the
     * field assignment order in the other constructors.
     */
    public TagStatusSummary(@NonNull String tagMacAddress, int tripCount, int tagConnectionCount) {
        this.tagMacAddress = tagMacAddress;
        this.tripCount = tripCount;
        this.tagConnectionCount = tagConnectionCount;
    }

    @Override
    public String toString() {
        return "TagStatusSummary{" +
          "tagMacAddress='" + tagMacAddress + '\'' +
          ", tripCount=" + tripCount +
          ", tagConnectionCount=" + tagConnectionCount +
          '}';
    }
}
