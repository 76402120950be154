/*
 * Impact alert for an impact the phone measured; the id comes from the impact's getId, and
 * isTagImpact is always false. toString gives, for example, "ImpactAlertPhone{id=7, seq=0}".
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

/**
 * An alert of an impact the phone measured.
 */
public class ImpactAlertPhone extends ImpactAlert {
    public final PhoneImpactData impact;

    public ImpactAlertPhone(int sequence, @NonNull PhoneImpactData impact, long elapsedTimestamp, long wallTimestamp,
                            long eventTimestamp, @Nullable Location location, @Nullable String driveId,
                            @Nullable List<NonStartReasons> nonStartReasons) {
        super(sequence, elapsedTimestamp, wallTimestamp, eventTimestamp, location, driveId, nonStartReasons);
        this.impact = impact;
    }

    @Override
    public long getImpactId() {
        // Phone and tag alerts take their ids from different calls: getId here, getCount for tag
        // alerts.
        return impact.getId();
    }

    @Override
    public boolean isTagImpact() {
        return false;
    }

    @Override
    public String toString() {
        return "ImpactAlertPhone{id=" + getImpactId() + ", seq=" + sequence + "}";
    }
}
