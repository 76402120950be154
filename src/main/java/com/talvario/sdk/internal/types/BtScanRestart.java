/*
 * Reasons for which a tag scan restart can be requested.
 */
package com.talvario.sdk.internal.types;

/**
 * Why the tag scan is restarted.
 */
public enum BtScanRestart {
    SCREEN_ON, GPS_ENABLED_CHANGE, WIFI_LOST, DOZE_MODE_OFF, BLUETOOTH_TOGGLE, SCAN_RESULT, START_TAG_CONNECTION
}
