/*
 * The scan kind stored in each TagScanResult and printed by its toString.
 */
package com.talvario.sdk.bluetooth;

/**
 * How a tag was found: by the Bluetooth 4 or 5 scan API, by resuming a connection the phone
 * already had, or by a simulated scan.
 */
public enum BtScanVersion {
    BT4, BT5, RESUMED, MOCK
}
