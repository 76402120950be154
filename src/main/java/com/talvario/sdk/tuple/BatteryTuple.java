package com.talvario.sdk.tuple;

/**
 * Battery level (percent) and whether the phone is charging.
 */
public class BatteryTuple extends Tuple {
    public final int level;
    public final boolean charging;

    public BatteryTuple(int level, boolean charging) {
        this.level = level;
        this.charging = charging;
    }

    @Override
    public String toString() {
        return "BatteryTuple{level=" + level + ", charging=" + charging + "}";
    }
}
