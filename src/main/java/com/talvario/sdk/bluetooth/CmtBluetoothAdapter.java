/*
 * stopLeScan takes the same callback object that was passed to startLeScan, which lets a scan be
 * stopped without keeping any platform object.
 */
package com.talvario.sdk.bluetooth;

import androidx.annotation.Nullable;

/**
 * The Bluetooth adapter, behind an interface so a simulated one can be used.
 */
public interface CmtBluetoothAdapter {
    /** Receives each advertisement the LE scan sees. */
    interface LeScanCallback {
        /**
         * scanRecord holds the raw advertising bytes; rssi is the signal strength in dBm.
         */
        void onLeScan(CmtBluetoothDevice device, int rssi, byte[] scanRecord);
    }

    boolean startLeScan(LeScanCallback callback);

    void stopLeScan(LeScanCallback callback);

    /** The device with this address (upper case), or null if it cannot be made. */
    @Nullable
    CmtBluetoothDevice getRemoteDevice(String address);
}
