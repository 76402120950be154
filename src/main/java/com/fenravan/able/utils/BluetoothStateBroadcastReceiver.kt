/*
 * Listens for adapter state broadcasts and toggles isActive on each ON or OFF change. Leaving the
 * active state disconnects every remote through RemoteManager and reports BLUETOOTH_DISABLED to
 * the host's status listener.
 */
package com.fenravan.able.utils

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.fenravan.able.scanning.StatusType
import com.fenravan.able.tkAble.TKAbleConfiguration

internal object BluetoothStateBroadcastReceiver : BroadcastReceiver() {

    private const val TAG = "TKASDK.BluTthReceiver"

    /**
     * It is toggled rather than set from the reported state, so it matches Bluetooth only if it
     * starts out matching the adapter.
     */
    var isActive = false

    private val logger by lazy { TKAbleConfiguration.appLogListener }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED == intent?.action) {
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            // The transitional TURNING_ON and TURNING_OFF states, and the ERROR fallback, are
            // ignored.
            if (state == BluetoothAdapter.STATE_OFF ||
                    state == BluetoothAdapter.STATE_ON) {

                logger.d(TAG, "Bluetooth state has been updated")
                updateValue()
            }
        }
    }

    private fun updateValue() {
        // For example, starting from true, an OFF broadcast sets it to false and disconnects all
        // remotes. The next ON broadcast sets it back to true.
        if (isActive) {
            logger.w(TAG, "Bluetooth disabled detected")
            isActive = false

            // Disconnect all remotes
            RemoteManager.disconnectAll()

            // Alerts host that Bluetooth has been disabled.
            TKAbleConfiguration.appStatusListener?.onStatus(StatusType.BLUETOOTH_DISABLED)

        } else {
            logger.d(TAG, "Bluetooth enabled")
            isActive = true
        }
    }
}
