/*
 * The operations of one GATT client connection, mirroring BluetoothGatt but returning the device
 * as a CmtBluetoothDevice. The boolean methods report whether the request was started; the results
 * arrive later through CmtBluetoothGattCallback.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * A GATT client connection to a device.
 */
public interface CmtBluetoothGatt {
    CmtBluetoothDevice getDevice();

    boolean connect();

    void disconnect();

    void close();

    boolean discoverServices();

    @Nullable
    BluetoothGattService getService(UUID uuid);

    boolean readCharacteristic(BluetoothGattCharacteristic characteristic);

    boolean writeCharacteristic(BluetoothGattCharacteristic characteristic);

    boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable);
}
