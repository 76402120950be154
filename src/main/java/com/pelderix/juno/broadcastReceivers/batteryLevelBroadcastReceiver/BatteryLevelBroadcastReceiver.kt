/*
 * Turns battery-changed broadcasts into a percentage and passes it to a BatteryLevelHandler as
 * low, normal and level-updated callbacks.
 */
package com.pelderix.juno.broadcastReceivers.batteryLevelBroadcastReceiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

private const val TAG = "BatteryLevelBR"

@SuppressLint("LogNotTimber")
class BatteryLevelBroadcastReceiver(private val batteryLevelHandler: BatteryLevelHandler) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Level times 100 divided by scale, for example level 12 with scale 50 gives 1200 / 50.0 =
        // 24.0.
        val batteryPct: Float? = intent?.let { i ->
            i.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).times(100) / i.getIntExtra(BatteryManager.EXTRA_SCALE, -1).toFloat()
        }
        batteryPct?.apply {
            // The 15 percent threshold is inclusive. toInt truncates, so 14.7 is reported as 14.
            if (batteryPct <= 15) batteryLevelHandler.onBatteryLow(batteryLevel = batteryPct.toInt())
            else batteryLevelHandler.onBatteryNormal()
            // Called after either the low or the normal callback on every broadcast.
            batteryLevelHandler.onBatteryLevelUpdated(batteryLevel = batteryPct.toInt())
        }
    }
}
