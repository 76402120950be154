package com.fenravan.able.devices.ableRemote

/**
 * Used to discover bluetooth services
 *
 * @param reader Object containing all relevant information for reading
 */
internal class DiscoverServicesTask(private val reader: AbleRemoteReader) : Runnable {
    override fun run() {
        // Requires bluetoothGatt to be set. True only means discovery started; results reach the
        // gatt callback later.
        if (!reader.remote.bluetoothGatt!!.discoverServices()) {
            reader.remote.logger.e(reader.rTag, "Unable to discover bluetooth services")
            // No callback follows a discovery that never started, so the command is completed here.
            reader.completeCommand()
        } else {
            reader.remote.logger.d(reader.rTag, "Discovered Gatt services")
        }
    }

}
