/*
 * An adapter that reports scans as started but never delivers a device and resolves no address;
 * the context is ignored.
 */
package com.talvario.sdk.bluetooth;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * A simulated adapter without any devices: scans find nothing.
 */
public class CmtBluetoothAdapterMock implements CmtBluetoothAdapter {
    public CmtBluetoothAdapterMock(Context context) {
    }

    @Override
    public boolean startLeScan(LeScanCallback callback) {
        // Returns true so callers carry on as if scanning, although onLeScan is never called.
        return true;
    }

    @Override
    public void stopLeScan(LeScanCallback callback) {
    }

    @Nullable
    @Override
    public CmtBluetoothDevice getRemoteDevice(String address) {
        return null;
    }
}
