package com.fenravan.able.devices.ableRemote

/**
 * Used for closing the Bluetooth instance
 *
 * @param reader Object containing all relevant information for reading
 */
internal class CloseConnectionTask(private val reader: AbleRemoteReader) : Runnable {
    override fun run() {
        reader.remote.logger.e(
                reader.rTag,
                "Disconnecting"
        )
        // With no gatt instance the call is skipped; only the log line remains.
        reader.remote.bluetoothGatt?.disconnect()
    }

}
