package com.talvario.sdk.internal.types;

/**
 * What made the phone-only detector end a drive.
 */
public enum PhoneOnlyStopReason {
    USER_ACTIVITY, DISTANCE, SPEED, TOO_FAST, NO_LOCATION, AIRPLANE_MODE, LOW_BATTERY
}
