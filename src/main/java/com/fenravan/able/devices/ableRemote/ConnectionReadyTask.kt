package com.fenravan.able.devices.ableRemote

/**
 * Used to notify the gatt callback that the connection is ready
 */
internal class ConnectionReadyTask(private val callback: AbleRemote.GattCallback) : Runnable {
    override fun run() {
        // Delegates entirely to the callback's connection-ready handling.
        callback.onConnectionReady()
    }

}
