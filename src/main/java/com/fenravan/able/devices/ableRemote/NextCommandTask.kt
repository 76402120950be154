package com.fenravan.able.devices.ableRemote

import com.fenravan.able.utils.AbleSemaphore

/**
 * Used to request the BluetoothGatt Operation and run the subsequent command based on the [btCmd]
 *
 * @param reader Object containing all relevant information for reading
 * @param btCmd Bluetooth command to run
 */
internal class NextCommandTask(private val reader: AbleRemoteReader, private val btCmd: Runnable) : Runnable {
    override fun run() {
        try {
            // Acquired before the command runs and still held on success, so release is left to
            // command completion.
            AbleSemaphore.acquireTK_AbleSemaphore("BluetoothGatt Operation")
            reader.remote.logger.d(reader.rTag, "Starting Queue Runnable")
            // Fail-safe fires after 30000 ms (30 s) if it is still scheduled then.
            reader.failSafeTimer!!.schedule(reader.FailSafe(), 30000)
            btCmd.run()
        } catch (e: Exception) {
            reader.remote.logger.e(reader.rTag, "CommandException: $e")
            // Released here only when an exception is thrown.
            AbleSemaphore.releaseTK_AbleSemaphore()
        }

    }

}
