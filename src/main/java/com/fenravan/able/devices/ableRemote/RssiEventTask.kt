package com.fenravan.able.devices.ableRemote

import com.fenravan.able.devices.EventType

/**
 * Used to trigger the RSSI event
 */
internal class RssiEventTask(private val callback: AbleRemote.GattCallback) : Runnable {
    override fun run() {
        // Raises the RSSI event on the callback's remote; no value is passed.
        callback.remote.triggerEvent(EventType.RSSI)
    }

}
