/*
 * Abstracts the platform Bluetooth manager so the SDK can run against the phone's stack or a
 * simulated one, for adapter lookup and per-profile connection queries.
 */
package com.talvario.sdk.bluetooth;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The Bluetooth manager, behind an interface so a simulated one can be used.
 */
public interface CmtBluetoothManager {
    /**
     * May return null, so callers must check for a missing adapter before using it.
     */
    @Nullable
    CmtBluetoothAdapter getAdapter();

    List<CmtBluetoothDevice> getConnectedDevices(int profile);

    int getConnectionState(CmtBluetoothDevice device, int profile);
}
