/*
 * Chooses which CmtBluetoothManager backing the SDK uses: real hardware or a mock.
 */
package com.talvario.sdk.bluetooth;

/**
 * Which Bluetooth the SDK talks to: the phone's, or a simulated one for testing.
 */
public enum CmtBluetoothType {
    REAL, MOCK
}
