package com.fenravan.able.devices.ableRemote

import android.bluetooth.BluetoothGattDescriptor

/**
 * Used to set characteristics to notify when changes occur
 *
 * @property reader Object containing all relevant information for reading
 * @param cccDescriptor Client Characteristic Configuration Descriptor
 * @param enable Determines whether the notification should be set to active or disabled
 * @param finalValue Used to set the value of the descriptor
 */
internal class SetNotifyTask(
    private val reader: AbleRemoteReader, private val cccDescriptor: BluetoothGattDescriptor,
    private val enable: Boolean, private val finalValue: ByteArray
) : Runnable {

    override fun run() {
        // Sets local notification delivery for the descriptor's characteristic; the device itself
        // is configured by the descriptor write below.
        if (!reader.remote.bluetoothGatt!!.setCharacteristicNotification(cccDescriptor.characteristic, enable)) {
            reader.remote
                .logger
                .e(
                    reader.rTag,
                    String.format(
                        "ERROR: setCharacteristicNotification failed for descriptor: %s",
                        cccDescriptor.uuid
                    )
                )
        } else {
            reader.remote
                .logger
                .d(
                    reader.rTag,
                    "setCharacteristicNotification " + cccDescriptor.uuid
                )
        }
        // Runs whether or not the call above succeeded; finalValue is what gets written to the
        // descriptor.
        cccDescriptor.value = finalValue

        // A successful write completes later through the gatt callback.
        if (!reader.remote.bluetoothGatt!!.writeDescriptor(cccDescriptor)) {
            reader.remote.logger
                .e(
                    reader.rTag,
                    String.format(
                        "ERROR: writeDescriptor failed for descriptor: %s",
                        cccDescriptor.uuid
                    )
                )
            // No callback follows a write that was never issued, so the command is completed here.
            reader.completeCommand()
        }

    }

}
