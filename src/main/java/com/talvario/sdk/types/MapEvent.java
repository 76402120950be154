/*
 * Holds one event recorded along a trip: timestamp, position, speed against the limit, severity,
 * durations and turn rate, plus the raw JSON it came with. The constructor stores each value as
 * given and then derives eventType from rawEventId, keeping the raw id too so callers can tell
 * apart ids that share a type.
 */
package com.talvario.sdk.types;

import com.google.gson.JsonObject;

import java.util.Date;

public class MapEvent {
    private boolean isHarsh;
    private boolean isMinor;

    /**
     * Kept as given alongside the parsed fields; toString leaves it out.
     */
    public final JsonObject json;
    public final Date ts;
    public final double lat;
    public final double lon;
    public final double value;

    public final double speedKmh;
    public final double speedLimitKmh;
    public final boolean isSevere;
    public final float durationSec;

    public final float speedDeltaKmh;
    public final float durationForSpeedDeltaSec;
    public final float turnDps;

    /**
     * Derived, never passed in; set by the switch at the end of the constructor.
     */
    public final MapEventType eventType;
    public final int rawEventId;

    public MapEvent(final Date ts,
             final double lat, final double lon, final double value,
             final double speedKmh, final double speedLimitKmh,
             final boolean isSevere, final boolean isHarsh, final boolean isMinor, final float durationSec,
             final float speedDeltaKmh, final float durationForSpeedDeltaSec,
             final float turnDps,
             final int rawEventId,
             final JsonObject json ) {
        this.ts = ts;
        this.lat = lat;
        this.lon = lon;
        this.value = value;
        this.speedKmh = speedKmh;
        this.speedLimitKmh = speedLimitKmh;
        this.isSevere = isSevere;
        this.isHarsh = isHarsh;
        this.isMinor = isMinor;
        this.durationSec = durationSec;
        this.speedDeltaKmh = speedDeltaKmh;
        this.durationForSpeedDeltaSec = durationForSpeedDeltaSec;
        this.turnDps = turnDps;
        this.rawEventId = rawEventId;
        this.json = json;

        // Maps the raw id to a type: 1 and 6 both give PHONE_MOVED, 2 to 5 give HARD_BRAKE,
        // HARD_TURN, HARD_ACCEL and SPEEDING in turn, 7 gives CALLING and 8 gives TAPPING; any
        // other value, such as 0 or 9, gives UNKNOWN rather than failing.
        MapEventType ty;
        switch (rawEventId) {
            case 1:
                ty = MapEventType.PHONE_MOVED;
                break;
            case 2:
                ty = MapEventType.HARD_BRAKE;
                break;
            case 3:
                ty = MapEventType.HARD_TURN;
                break;
            case 4:
                ty = MapEventType.HARD_ACCEL;
                break;
            case 5:
                ty = MapEventType.SPEEDING;
                break;
            case 6:
                ty = MapEventType.PHONE_MOVED;
                break;
            case 7:
                ty = MapEventType.CALLING;
                break;
            case 8:
                ty = MapEventType.TAPPING;
                break;
            default:
                ty = MapEventType.UNKNOWN;
                break;
        }
        // Assigned once through a local so the final field is set on every path through the
        // switch.
        eventType = ty;
    }

    @Override
    public String toString() {
        return "MapEvent{" +
                "ts=" + ts +
                ", lat=" + lat +
                ", lon=" + lon +
                ", value=" + value +
                ", speedKmh=" + speedKmh +
                ", speedLimitKmh=" + speedLimitKmh +
                ", isSevere=" + isSevere +
                ", durationSec=" + durationSec +
                ", speedDeltaKmh=" + speedDeltaKmh +
                ", durationForSpeedDeltaSec=" + durationForSpeedDeltaSec +
                ", turnDps=" + turnDps +
                ", eventType=" + eventType +
                ", rawEventId=" + rawEventId +
                '}';
    }
}
