package com.fenravan.able.devices.ableRemote

import com.fenravan.able.scanning.ScanManager

/**
 * Used to start the DFU upgrade scan for the remote
 */
internal class DfuScanTask(private val callback: AbleRemote.GattCallback) : Runnable {
    override fun run() {
        // Logged before the scan starts so the log shows the attempt.
        callback.remote.logger.d(callback.gcTag, "Initiating DFU scan")
        ScanManager.upgradeScan(callback.remote)
    }

}
