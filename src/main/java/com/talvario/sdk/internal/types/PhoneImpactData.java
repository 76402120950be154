/*
 * Impact record measured on the phone, extending ImpactData with a phone timestamp and an id.
 */
package com.talvario.sdk.internal.types;

public class PhoneImpactData extends ImpactData {
    public final long phoneTs;
    public final long guid;

    public PhoneImpactData(double planarMagnitude, int durationMs, int secondsAgo, int logOffset, long timestamp, int index, long phoneTs) {
        // The timestamp parameter is not passed up to ImpactData; it is kept here as guid instead.
        super(planarMagnitude, durationMs, secondsAgo, logOffset, index, false);
        this.phoneTs = phoneTs;
        // guid takes the timestamp argument, so getId returns that value, while phoneTs is stored
        // separately.
        this.guid = timestamp;
    }

    public long getId() {
        return guid;
    }

    public long getPhoneTs() {
        return phoneTs;
    }

    @Override
    public String toString() {
        return "PhoneImpactData{" +
                "durationMs=" + durationMs +
                ", planarMagnitude=" + planarMagnitude +
                ", secondsAgo=" + secondsAgo +
                ", ts=" + phoneTs +
                ", logOffset=" + logOffset +
                ", guid=" + guid +
                '}';
    }
}
