/*
 * Describes one point of a drawn trip route with its speeds and picks how the line there is
 * styled: a primary type for speeding or estimated segments and a secondary type for distraction.
 * A non-empty lineCode array takes precedence; without it the types are worked out from the
 * estimated flag, the speeds and the distracted count.
 */
package com.talvario.sdk.types;

import java.util.Date;

public class MapWaypoint {
    public final String TAG = "MapWaypoint";

    public final double lat;
    public final double lon;
    public final Date ts;
    public final double avgSpeedKmh;
    public final double maxSpeedKmh;
    public final double speedLimitKmh;
    public final MapPrimaryLineType primaryLineType;
    public final MapSecondaryLineType secondaryLineType;

    /**
     * distractedCount, lineCode and estimated only feed the line types and are not kept as fields.
     */
    public MapWaypoint(
            final double lat,
            final double lon,
            final Date ts,
            final double avgSpeedKmh,
            final double maxSpeedKmh,
            final double speedLimitKmh,
            final int distractedCount,
            final int[] lineCode,
            final boolean estimated)
    {
        this.lat = lat;
        this.lon = lon;
        this.ts = ts;
        this.avgSpeedKmh = avgSpeedKmh;
        this.maxSpeedKmh = maxSpeedKmh;
        this.speedLimitKmh = speedLimitKmh;

        // lineCode[0] picks the primary type: 1, 2 and 3 give SPEEDING_LOW, SPEEDING_MEDIUM and
        // SPEEDING_HIGH, -1 gives ESTIMATED, anything else DEFAULT; the estimated flag and
        // distractedCount are ignored on this path.
        if (lineCode != null && lineCode.length != 0) {
            switch (lineCode[0]) {
                case 1:
                    primaryLineType = MapPrimaryLineType.SPEEDING_LOW;
                    break;
                case 2:
                    primaryLineType = MapPrimaryLineType.SPEEDING_MEDIUM;
                    break;
                case 3:
                    primaryLineType = MapPrimaryLineType.SPEEDING_HIGH;
                    break;
                case -1:
                    primaryLineType = MapPrimaryLineType.ESTIMATED;
                    break;
                default:
                    primaryLineType = MapPrimaryLineType.DEFAULT;
                    break;
            }

            // A one-element array counts as 0 in the second slot, so secondary is DEFAULT; only 1
            // gives DISTRACTED.
            switch (lineCode.length > 1 ? lineCode[1] : 0) {
                case 1:
                    secondaryLineType = MapSecondaryLineType.DISTRACTED;
                    break;
                default:
                    secondaryLineType = MapSecondaryLineType.DEFAULT;
                    break;
            }
        }
        else {
            if (estimated) {
                primaryLineType = MapPrimaryLineType.ESTIMATED;
            }
            else {
                // This fallback can only yield SPEEDING_LOW, never SPEEDING_MEDIUM or
                // SPEEDING_HIGH.
                primaryLineType = isSpeedingScaled(maxSpeedKmh,speedLimitKmh) ?
                        MapPrimaryLineType.SPEEDING_LOW : MapPrimaryLineType.DEFAULT;
            }

            secondaryLineType = (distractedCount > 0) ?
                    MapSecondaryLineType.DISTRACTED : MapSecondaryLineType.DEFAULT;
        }
    }

    /**
     * For limits of 70 km/h and up, speeding means at least 15% over, e.g. limit 100 needs a max
     * of 115; from 30 up to below 70 it means at least 10 km/h over, e.g. limit 50 needs 60;
     * limits under 30, including zero or negative, never count.
     */
    public boolean isSpeedingScaled(final double maxSpeedKmh, final double speedLimitKmh) {
        if (speedLimitKmh > 0) {
            double diff = maxSpeedKmh - speedLimitKmh;

            if (speedLimitKmh >= 70) {
                // fast roads: at least 15% over the limit
                if (maxSpeedKmh >= speedLimitKmh * 1.15)
                    return true;
            }
            else if (speedLimitKmh >= 30) {
                // slower roads: at least 10 km/h over the limit
                if (diff >= 10)
                    return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return "MapWaypoint{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", ts=" + ts +
                ", avgSpeedKmh=" + avgSpeedKmh +
                ", maxSpeedKmh=" + maxSpeedKmh +
                ", speedLimitKmh=" + speedLimitKmh +
                ", primaryLineType=" + primaryLineType +
                ", secondaryLineType=" + secondaryLineType +
                '}';
    }
}
