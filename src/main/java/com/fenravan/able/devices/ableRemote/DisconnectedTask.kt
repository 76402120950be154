package com.fenravan.able.devices.ableRemote

import com.fenravan.able.devices.EventType

/**
 * Used to trigger the disconnected event
 *
 * @param callback Object containing all relevant information for gatt callback
 */
internal class DisconnectedTask(private val callback: AbleRemote.GattCallback) : Runnable {
    override fun run() {
        // Raises DISCONNECTED on the callback's remote each time this task runs.
        callback.remote.triggerEvent(EventType.DISCONNECTED)
    }

}
