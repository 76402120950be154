/*
 * Opens a GATT connection to the remote's Bluetooth device and, when one is returned, stores the
 * handle on the remote for the later tasks to use.
 */
package com.fenravan.able.devices.ableRemote

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.os.Build

import com.fenravan.able.tkAble.TKAbleConfiguration

/**
 * Used to create the Bluetooth Connection
 *
 * @param reader Object containing all relevant information for reading
 */
internal class CreateConnectionTask(private val reader: AbleRemoteReader) : Runnable {

    override fun run() {
        try {
            val gatt: BluetoothGatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above the overload that forces the LE transport is used;
                // autoConnect is false, so the system attempts a direct connection.
                reader.remote.btDevice.connectGatt(TKAbleConfiguration.context,
                        false,
                        reader.remote.gattCallback,
                        BluetoothDevice.TRANSPORT_LE)
            } else {
                reader.remote.btDevice.connectGatt(TKAbleConfiguration.context,
                        false, reader.remote.gattCallback)
            }
            // On null, the remote's bluetoothGatt keeps its previous value and only an error is
            // logged.
            if (gatt == null) {
                reader.remote.logger.e(reader.rTag,
                        "BluetoothGatt instance was null when connecting")
            } else {
                reader.remote.bluetoothGatt = gatt
                reader.remote.logger.i(reader.rTag,
                        "BluetoothGatt connection created")
            }
        } catch (e: Exception) {
            // Any exception is logged with its stack trace and swallowed, so the caller sees no
            // failure.
            reader.remote.logger.e(reader.rTag, "Exception received when creating Bluetooth GATT connection: \n " + e, e)
        }

    }
}
