package com.fenravan.able.devices.ableRemote

import com.fenravan.able.devices.EventType

/**
 * Used to trigger the RSSI event
 */
internal class RssiEventTask2(private val callback: AbleRemote.GattCallback) : Runnable {
    override fun run() {
        // Same behaviour as RssiEventTask: raises RSSI on the callback's remote.
        callback.remote.triggerEvent(EventType.RSSI)
    }

}
