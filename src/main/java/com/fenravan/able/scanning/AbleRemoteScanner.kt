/*
 * Receives BLE scan callbacks, filtered to the Able service UUID and run in low-latency mode, and
 * keeps a list of remotes keyed by device address. A result at or above RemoteRepo.minRssi either
 * adds a new AbleRemote or reuses the one already tracked. In both cases the remote's frame data
 * is updated from the result and the app status listener is told. Weaker results, batch results
 * and scan failures are only logged. The list persists until clearRemotes empties it.
 */
package com.fenravan.able.scanning

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.ParcelUuid

import com.fenravan.able.devices.Remote
import com.fenravan.able.devices.ableRemote.AbleRemote
import com.fenravan.able.devices.ableRemote.AbleUUID
import com.fenravan.able.logging.LogListener
import com.fenravan.able.repository.RemoteRepo
import com.fenravan.able.tkAble.TKAbleConfiguration

class AbleRemoteScanner() : ScanCallback(), RemoteScanner {
    private val logger: LogListener by lazy { TKAbleConfiguration.appLogListener }
    private val tag = "TKASDK.TK_AbleScanner"

    /**
     * Holds at most one entry per address because onScanResult checks isButtonTracked before
     * adding; remotes returns this same list object.
     */
    private val buttons: ArrayList<Remote> = ArrayList()

    override val remotes: List<Remote>
        get() = buttons

    override val scanFilter: List<ScanFilter> = listOf(
        ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(AbleUUID.ABLE_SERVICE.uuid.toString()))
        .build())

    override val scanSettings: ScanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        logger.i(tag, "Device Scanned: \"${result.device.name}\"")

        // The threshold is inclusive: with minRssi -80, an RSSI of -80 is tracked while -81 is
        // only logged.
        if (result.rssi >= RemoteRepo.minRssi) {
            val r: AbleRemote = if (! isButtonTracked(result.device)) {
                val ab = AbleRemote(result.device)
                buttons.add(ab)
                logger.i(tag, "Button ${result.device.address} is now being tracked (RSSI = ${result.rssi})")
                ab
            } else {
                logger.i(tag, "Button ${result.device.address} was scanned (RSSI = ${result.rssi})")
                // isButtonTracked has just matched this address, so the lookup returns an entry;
                // the cast relies on this class adding only AbleRemote instances.
                getButtonFromList(result.device)!! as AbleRemote
            }

            // Frame data is refreshed on every accepted result, new or known, before the listener
            // runs, so the listener sees the latest advertisement.
            r.setFrameData(result)
            // With no status listener set, the remote is still tracked and updated.
            TKAbleConfiguration.appStatusListener?.onRemoteScanned(r)
        } else {
            logger.i(tag, "Button ${result.device.address} was scanned but was out of range (RSSI = ${result.rssi})")
        }
    }

    override fun onScanFailed(errorCode: Int) {
        logger.e(tag, "Received Scan Failure; Error Code $errorCode !!!!!!!")
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        logger.e(tag, "Received Batch Scan results, not handled")
    }

    override fun clearRemotes() {
        buttons.clear()
    }

    /**
     * Both helpers compare a remote's uid against the device's address.
     */
    private fun isButtonTracked(device: BluetoothDevice): Boolean {
        for (b in buttons) {
            if (device.address == b.uid) {
                return true
            }
        }

        return false
    }

    private fun getButtonFromList(device: BluetoothDevice): Remote? {
        for (b in buttons) {
            if (b.uid == device.address) {
                return b
            }
        }

        return null
    }
}
