/*
 * Holds one tag scan as a fixed tag MAC address, delay and rssi; toString prints these along with
 * the ts field inherited from Tuple.
 */
package com.talvario.sdk.tuple;

public class TagScanTuple extends Tuple {
    public final String tagMacAddress;
    public final long delay;
    public final int rssi;

    public TagScanTuple(String tagMacAddress, long delay, int rssi) {
        this.tagMacAddress = tagMacAddress;
        this.delay = delay;
        this.rssi = rssi;
    }

    public String toString() {
        return "TagScanTuple{" +
                "tagMacAddress='" + tagMacAddress + '\'' +
                ", delay=" + delay +
                ", rssi=" + rssi +
                ", ts=" + ts +
                '}';
    }
}
