package com.fenravan.able.devices.ableRemote

/**
 * Used to read the RSSI value of a Bluetooth instance
 *
 * @param reader Object containing all relevant information for reading
 */
internal class ReadRssiTask(private val reader: AbleRemoteReader) : Runnable {
    override fun run() {
        // Checked first so a missing gatt is logged at debug level instead of throwing on the !!
        // below.
        if (reader.remote.bluetoothGatt == null) {
            reader.remote.logger.d(
                reader.rTag,
                "BluetoothGatt was null when attempting to read the RSSI"
            )
            reader.completeCommand()
        } else if (!reader.remote.bluetoothGatt!!.readRemoteRssi()) {
            reader.remote.logger.e(reader.rTag, "Failed to read Button's RSSI")
            // No callback follows a read that was never issued, so the command is completed here.
            reader.completeCommand()
        } else {
            reader.remote.logger.d(reader.rTag, "Button's RSSI read")
        }

    }

}
