/*
 * Holds what every impact post shares: the sequence, timestamps, location, drive and non-start
 * reasons, plus the encoded ticks and the impact's age. Subclasses for phone and tag impacts
 * supply the impact id and say which source it came from. The constructor computes impactTimeDelta
 * once; calling updateImpactTimeDelta again refreshes it, for example before a resend.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.Nullable;

import com.talvario.sdk.Clock;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

/**
 * One post of an impact to the server. An impact posts a series of alerts (sequence 0, 1, ...):
 * the first carries the tick history before the impact, later ones the ticks since the previous
 * post. Times are in seconds.
 */
public abstract class ImpactAlert {
    public final int sequence;
    public final long elapsedTimestamp;
    public final long wallTimestamp;
    public final long eventTimestamp;
    @Nullable public final Location location;
    @Nullable public final String driveId;
    @Nullable public final List<NonStartReasons> nonStartReasons;
    /** Encoded tick data from the filter engine. */
    public String ticks;
    /** Seconds from the impact to the time the alert is (re)sent. */
    public long impactTimeDelta;
    /**
     * Set when the object is built; it is transient, so Java serialization leaves it out.
     */
    private final transient long createTs = Clock.now();

    protected ImpactAlert(int sequence, long elapsedTimestamp, long wallTimestamp, long eventTimestamp,
                          @Nullable Location location, @Nullable String driveId,
                          @Nullable List<NonStartReasons> nonStartReasons) {
        this.sequence = sequence;
        this.elapsedTimestamp = elapsedTimestamp;
        this.wallTimestamp = wallTimestamp;
        this.eventTimestamp = eventTimestamp;
        this.location = location;
        this.driveId = driveId;
        this.nonStartReasons = nonStartReasons;
        // Runs after wallTimestamp is assigned, which the delta needs; called any earlier, it
        // would subtract 0.
        updateImpactTimeDelta();
    }

    public abstract long getImpactId();

    public abstract boolean isTagImpact();

    public int getSequence() {
        return sequence;
    }

    /** When the alert was built, epoch ms. */
    public long getCreateTs() {
        return createTs;
    }

    public void updateImpactTimeDelta() {
        // Clock.now is in ms while wallTimestamp is in seconds, so the ms are divided first: at
        // 5000000 ms with wallTimestamp 4940, the delta is 5000 - 4940 = 60.
        impactTimeDelta = Clock.now() / 1000 - wallTimestamp;
    }

    public long getImpactTimeDelta() {
        return impactTimeDelta;
    }
}
