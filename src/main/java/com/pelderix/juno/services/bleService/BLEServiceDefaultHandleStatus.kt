/*
 * Reacts to scanner status reports by finishing the coroutines that wait on a device scan or a
 * link attempt. On SCAN_COMPLETE the scanned remotes are published. discoverDevicesContinuation is
 * then resumed with null if any remote was found, DeviceNotFound if the list is empty, or the
 * mapped error if the scan failed. ASSOCIATION_FAILED resumes linkedDeviceContinuation with
 * DeviceNotLinked, and each continuation is cleared right after resuming.
 */
package com.pelderix.juno.services.bleService

import com.fenravan.able.scanning.StatusType
import com.fenravan.able.utils.AbleResult
import kotlin.coroutines.resume

import timber.log.Timber

internal suspend fun BLEServiceDefault.handleStatus(status: StatusType) {
    when (status) {
        StatusType.SCAN_COMPLETE -> {
            val result = tkable.scannedRemotes
            when (result) {
                is AbleResult.Success -> {
                    // If nobody is waiting, the scan result is dropped and scannedDevices is not
                    // updated.
                    if (discoverDevicesContinuation == null) return

                    scannedDevices.emit(result.value)
                    if (result.value.isEmpty()) {
                        discoverDevicesContinuation?.resume(PanicButtonError.DeviceNotFound())
                    } else {
                        discoverDevicesContinuation?.resume(null)
                    }
                    discoverDevicesContinuation = null
                }

                is AbleResult.Failure -> {
                    discoverDevicesContinuation?.resume(result.error.mapToPanicButtonError())
                    discoverDevicesContinuation = null
                }
            }


        }
        StatusType.BLUETOOTH_DISABLED -> {
            Timber.tag("BLEService").i(status.name)
        }
        StatusType.LOCATION_DISABLED -> {
            Timber.tag("BLEService").i(status.name)
        }
        StatusType.BACKGROUND_LOCATION_DISABLED -> {
            Timber.tag("BLEService").i(status.name)
        }
        StatusType.BLE_NOT_SUPPORTED -> {
            Timber.tag("BLEService").i(status.name)
        }
        StatusType.ASSOCIATION_FAILED -> {
            linkedDeviceContinuation?.resume(PanicButtonError.DeviceNotLinked())
            linkedDeviceContinuation = null
        }

        else -> "onStatus: status = $status"
    }
}
