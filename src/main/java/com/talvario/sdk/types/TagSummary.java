/*
 * Immutable record of one tag's MAC address with its trip and connection counts; toString labels
 * tagConnectionCount as "connections".
 */
package com.talvario.sdk.types;

/**
 * What is stored about a tag that has connected.
 */
public class TagSummary {
    public final String mac;
    public final int tripCount;
    public final int tagConnectionCount;

    public TagSummary(String mac, int tripCount, int tagConnectionCount) {
        this.mac = mac;
        this.tripCount = tripCount;
        this.tagConnectionCount = tagConnectionCount;
    }

    @Override
    public String toString() {
        return "TagSummary{mac=" + mac + ", tripCount=" + tripCount + ", connections=" + tagConnectionCount + "}";
    }
}
