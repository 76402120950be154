/*
 * Callbacks for battery state, all optional through empty default bodies.
 */
package com.pelderix.juno.broadcastReceivers.batteryLevelBroadcastReceiver

interface BatteryLevelHandler {
    fun onBatteryLow(batteryLevel: Int) {}
    fun onBatteryNormal() {}
    fun onBatteryLevelUpdated(batteryLevel: Int) {}
}
