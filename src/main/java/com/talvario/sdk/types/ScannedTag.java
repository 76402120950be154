/*
 * Holds one scanned tag. The MAC address and the inactive-UUID flag are final and fixed at
 * construction. The device and rssi fields are public and can be reassigned after the object is
 * built.
 */
package com.talvario.sdk.types;

import com.talvario.sdk.bluetooth.CmtBluetoothDevice;

public class ScannedTag {
    public final String mac;
    public final boolean isNewInactiveUUID;
    public CmtBluetoothDevice device;
    public int rssi;

    public ScannedTag(String mac, boolean isNewInactiveUUID, CmtBluetoothDevice device, int rssi) {
        this.mac = mac;
        this.isNewInactiveUUID = isNewInactiveUUID;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return "ScannedTag{" +
                "mac='" + mac + '\'' +
                ", isNewInactiveUUID=" + isNewInactiveUUID +
                ", device=" + device +
                ", rssi=" + rssi +
                '}';
    }
}
