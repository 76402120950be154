/*
 * Wraps a platform BluetoothDevice. connectGatt opens an LE GATT client and returns a GattImpl, an
 * inner wrapper that forwards each operation to the platform BluetoothGatt and is also the gatt
 * object every callback receives. equals and hashCode follow the wrapped device, so separate
 * wrappers of one device, such as those made per scan result, compare equal.
 */
package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * A device seen by the phone's Bluetooth, and its GATT connection.
 */
@SuppressLint("MissingPermission")
public class CmtBluetoothDeviceImpl implements CmtBluetoothDevice {
    private final BluetoothDevice device;

    public CmtBluetoothDeviceImpl(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public int getType() {
        return device.getType();
    }

    @Nullable
    @Override
    public CmtBluetoothGatt connectGatt(Context context, boolean autoConnect, CmtBluetoothGattCallback callback) {
        // The wrapper is made before connecting so the callback below can capture it; its gatt
        // field is filled once connectGatt returns.
        GattImpl gatt = new GattImpl();
        // TRANSPORT_LE asks for a low-energy link even when the device is dual-mode.
        gatt.gatt = device.connectGatt(context, autoConnect, new BluetoothGattCallback() {
            // Each platform event is passed on with the wrapper in place of the platform gatt g,
            // so the caller always sees the object connectGatt returned. Characteristics and
            // descriptors pass through unchanged.
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                callback.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                callback.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                callback.onCharacteristicRead(gatt, c, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                callback.onCharacteristicWrite(gatt, c, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                callback.onCharacteristicChanged(gatt, c);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                callback.onDescriptorWrite(gatt, d, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                callback.onReadRemoteRssi(gatt, rssi, status);
            }
        }, BluetoothDevice.TRANSPORT_LE);
        // A null from the platform means no client was opened; the wrapper is then dropped and
        // null is returned.
        return gatt.gatt == null ? null : gatt;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is that of the platform device, which compares by address.
        return o instanceof CmtBluetoothDeviceImpl && device.equals(((CmtBluetoothDeviceImpl) o).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    /**
     * As a non-static inner class, its getDevice returns the enclosing wrapper rather than a new
     * one.
     */
    private class GattImpl implements CmtBluetoothGatt {
        /**
         * Set by connectGatt right after the platform call; every method below dereferences it.
         */
        BluetoothGatt gatt;

        @Override
        public CmtBluetoothDevice getDevice() {
            return CmtBluetoothDeviceImpl.this;
        }

        @Override
        public boolean connect() {
            return gatt.connect();
        }

        @Override
        public void disconnect() {
            gatt.disconnect();
        }

        @Override
        public void close() {
            gatt.close();
        }

        @Override
        public boolean discoverServices() {
            return gatt.discoverServices();
        }

        @Nullable
        @Override
        public BluetoothGattService getService(UUID uuid) {
            return gatt.getService(uuid);
        }

        @Override
        public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
            return gatt.readCharacteristic(characteristic);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
            // The platform call writes the value already stored in the characteristic, so that
            // value must be set before calling.
            return gatt.writeCharacteristic(characteristic);
        }

        @Override
        public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
            return gatt.setCharacteristicNotification(characteristic, enable);
        }
    }
}
