package com.fenravan.able.devices.ableRemote

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

/**
 * Used to request the value for the [characteristic] from the BLE instance [gatt]
 *
 * @property reader Object containing all relevant information for reading
 * @property gatt Bluetooth instance
 * @property characteristic Bluetooth characteristic to read
 */
internal class ReadCharacteristicTask(
    private val reader: AbleRemoteReader, private val gatt: BluetoothGatt,
    private val characteristic: BluetoothGattCharacteristic
) : Runnable {
    override fun run() {
        // True only means the read was issued; the value arrives asynchronously in the gatt
        // callback.
        if (!gatt.readCharacteristic(characteristic)) {
            reader.remote.logger.e(
                reader.rTag,
                "Failed to read characteristic: " + characteristic.uuid
            )
            // No callback follows a read that was never issued, so the command is completed here.
            reader.completeCommand()
        } else {
            // The UUID is logged on both paths to tie log lines to the characteristic.
            reader.remote.logger.d(
                reader.rTag,
                "Reading Characteristic: " + characteristic.uuid
            )
        }

    }

}
