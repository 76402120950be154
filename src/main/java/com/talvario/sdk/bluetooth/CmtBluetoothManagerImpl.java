/*
 * Wraps the platform BluetoothManager. It lazily creates one CmtBluetoothAdapterImpl under a lock
 * and wraps each connected BluetoothDevice in a CmtBluetoothDeviceImpl; getConnectionState unwraps
 * such a device back to the platform object.
 */
package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper around {@link BluetoothManager} which allows mocks to be used.
 */
public class CmtBluetoothManagerImpl implements CmtBluetoothManager {
    private final BluetoothManager manager;
    private final Object lock = new Object();
    @Nullable
    private CmtBluetoothAdapter adapter;

    public CmtBluetoothManagerImpl(BluetoothManager manager) {
        this.manager = manager;
    }

    @Nullable
    @Override
    public CmtBluetoothAdapter getAdapter() {
        synchronized (lock) {
            // The adapter is built once and cached. If the platform has no adapter, the field
            // stays null and each later call asks again.
            if(adapter == null) {
                BluetoothAdapter bluetoothAdapter = manager.getAdapter();
                if(bluetoothAdapter != null) {
                    adapter = new CmtBluetoothAdapterImpl(bluetoothAdapter);
                }
            }
            return adapter;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public List<CmtBluetoothDevice> getConnectedDevices(int profile) {
        // Each call queries the platform again; connected devices are not cached.
        List<BluetoothDevice> devices = manager.getConnectedDevices(profile);
        List<CmtBluetoothDevice> wrappedDevices = new ArrayList<>(devices.size());
        for(BluetoothDevice device : devices) {
            CmtBluetoothDevice wrappedDevice = new CmtBluetoothDeviceImpl(device);
            wrappedDevices.add(wrappedDevice);
        }
        return wrappedDevices;
    }

    @SuppressLint("MissingPermission")
    @Override
    public int getConnectionState(CmtBluetoothDevice device, int profile) {
        // The device must be a CmtBluetoothDeviceImpl, such as one returned by
        // getConnectedDevices. Any other implementation fails this cast with a ClassCastException.
        BluetoothDevice wrappedDevice = ((CmtBluetoothDeviceImpl)device).getDevice();
        return manager.getConnectionState(wrappedDevice, profile);
    }
}
