package com.fenravan.able.devices.ableRemote

import android.bluetooth.BluetoothGattCharacteristic

/**
 * Used to write a byte value to the [characteristic]
 * @property reader Object containing all relevant information for reading
 * @property characteristic The characteristic to be written to
 * @property bytesToWrite The bytes to be written
 * @property writeType The type of write that should be performed (see [BluetoothGattCharacteristic])
 */
internal class WriteCharacteristicTask(
    private val reader: AbleRemoteReader,
    private val characteristic: BluetoothGattCharacteristic,
    private val bytesToWrite: ByteArray,
    private val writeType: Int
) : Runnable {
    override fun run() {
        // Value and write type are stored on the characteristic first because writeCharacteristic
        // sends what it holds.
        characteristic.value = bytesToWrite
        characteristic.writeType = writeType

        if (!reader.remote.bluetoothGatt!!.writeCharacteristic(characteristic)) {
            reader.remote.logger.e(
                reader.rTag, "ERROR: writeCharacteristic failed for characteristic: "
                        + characteristic.uuid
            )
            // No callback follows a write that was never issued, so the command is completed here.
            reader.completeCommand()
        } else {
            reader.remote.logger.d(
                reader.rTag,
                "writing <$bytesToWrite> to characteristic <${characteristic.uuid}>"
            )
        }

    }

}
