package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Mocked {@link CmtBluetoothManager}.
 */
public class CmtBluetoothManagerMock implements CmtBluetoothManager {
    private final Object lock = new Object();
    @Nullable
    private CmtBluetoothAdapter adapter;
    private final Context context;

    public CmtBluetoothManagerMock(Context context) { this.context = context; }

    @Nullable
    @Override
    public CmtBluetoothAdapter getAdapter() {
        synchronized (lock) {
            // Created once per manager, so every caller shares the same mocked adapter.
            if(adapter == null) {
                adapter = new CmtBluetoothAdapterMock(context);
            }
            return adapter;
        }
    }

    // TODO: can we mock this on a basic level?
    @Override
    public List<CmtBluetoothDevice> getConnectedDevices(int profile) {
        // Always a fresh empty list, whatever the profile.
        return new ArrayList<>();
    }

    // TODO: can we mock this on a basic level?
    @Override
    public int getConnectionState(CmtBluetoothDevice device, int profile) {
        // Always reports disconnected, whatever the device or profile.
        return BluetoothGatt.STATE_DISCONNECTED;
    }
}
