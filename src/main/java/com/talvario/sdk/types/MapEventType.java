/*
 * Plain enum of trip map event kinds with no fields or methods.
 */
package com.talvario.sdk.types;

public enum MapEventType {
    HARD_BRAKE, HARD_ACCEL, HARD_TURN, SPEEDING, PHONE_MOVED, CALLING, TAPPING, UNKNOWN
}
