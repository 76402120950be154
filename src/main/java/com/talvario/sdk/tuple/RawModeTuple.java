package com.talvario.sdk.tuple;

import androidx.annotation.Nullable;

/**
 * Whether a drive is recorded in raw mode, and how that was decided.
 */
public class RawModeTuple extends Tuple {
    public final boolean rawMode;
    public final float percentage;
    @Nullable public final String driveId;
    @Nullable public final Long driveIdValue;
    @Nullable public final Long threshold;

    public RawModeTuple(boolean rawMode, float percentage, @Nullable String driveId, @Nullable Long driveIdValue,
                        @Nullable Long threshold) {
        this.rawMode = rawMode;
        this.percentage = percentage;
        this.driveId = driveId;
        this.driveIdValue = driveIdValue;
        this.threshold = threshold;
    }
}
