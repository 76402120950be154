/*
 * Wraps the platform BluetoothAdapter using its deprecated LE scan calls. Each platform device is
 * wrapped in a CmtBluetoothDeviceImpl before it reaches the caller.
 */
package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone's Bluetooth adapter.
 */
@SuppressLint("MissingPermission")
@SuppressWarnings("deprecation")
public class CmtBluetoothAdapterImpl implements CmtBluetoothAdapter {
    private final BluetoothAdapter adapter;
    /**
     * Maps each caller callback to the platform callback made for it, because stopLeScan must give
     * the platform the same object that startLeScan passed. Both methods are synchronized around
     * this map.
     */
    private final Map<LeScanCallback, BluetoothAdapter.LeScanCallback> callbacks = new HashMap<>();

    public CmtBluetoothAdapterImpl(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public synchronized boolean startLeScan(LeScanCallback callback) {
        BluetoothAdapter.LeScanCallback platform = (device, rssi, scanRecord) ->
                callback.onLeScan(new CmtBluetoothDeviceImpl(device), rssi, scanRecord);
        callbacks.put(callback, platform);
        return adapter.startLeScan(platform);
    }

    @Override
    public synchronized void stopLeScan(LeScanCallback callback) {
        BluetoothAdapter.LeScanCallback platform = callbacks.remove(callback);
        if (platform != null) {
            adapter.stopLeScan(platform);
        }
    }

    @Nullable
    @Override
    public CmtBluetoothDevice getRemoteDevice(String address) {
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            return device == null ? null : new CmtBluetoothDeviceImpl(device);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
