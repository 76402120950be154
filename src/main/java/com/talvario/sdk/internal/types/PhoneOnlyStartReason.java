package com.talvario.sdk.internal.types;

/**
 * What made the phone-only detector start a drive.
 */
public enum PhoneOnlyStartReason {
    UNKNOWN, USER_ACTIVITY, SPEED, BT_AUTO, GEOFENCE
}
