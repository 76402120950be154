package com.fenravan.able.devices.ableRemote

import com.fenravan.able.devices.EventType

/**
 * Used to trigger the event that belongs to a change of the Characteristic
 */
internal class CharacteristicChangedTask(private val callback: AbleRemote.GattCallback, private val eventType: EventType) : Runnable {
    /**
     * Fires whichever event type this task was built with, on every run.
     */
    override fun run() {
        callback.remote.triggerEvent(eventType)
    }

}
