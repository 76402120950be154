/*
 * Mirrors BluetoothGattCallback, except that each event carries the CmtBluetoothGatt wrapper.
 * Every method does nothing by default, so only the events a subclass overrides have any effect.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * GATT events of a connection; a subclass overrides the ones it needs.
 */
public abstract class CmtBluetoothGattCallback {
    /**
     * status is a platform GATT status, GATT_SUCCESS when the operation worked; newState is a
     * BluetoothProfile state such as STATE_CONNECTED.
     */
    public void onConnectionStateChange(CmtBluetoothGatt gatt, int status, int newState) {
    }

    public void onServicesDiscovered(CmtBluetoothGatt gatt, int status) {
    }

    public void onCharacteristicRead(CmtBluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    public void onCharacteristicWrite(CmtBluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    public void onCharacteristicChanged(CmtBluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public void onDescriptorWrite(CmtBluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    public void onReadRemoteRssi(CmtBluetoothGatt gatt, int rssi, int status) {
    }
}
