/*
 * Lets the SDK read a device's address and type and open a GATT client without depending on the
 * platform device class directly.
 */
package com.talvario.sdk.bluetooth;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * A remote Bluetooth device.
 */
public interface CmtBluetoothDevice {
    String getAddress();

    /** One of BluetoothDevice.DEVICE_TYPE_*. */
    int getType();

    /** Opens a GATT client; callbacks go to the given callback. Null if it could not be opened. */
    @Nullable
    CmtBluetoothGatt connectGatt(Context context, boolean autoConnect, CmtBluetoothGattCallback callback);
}
