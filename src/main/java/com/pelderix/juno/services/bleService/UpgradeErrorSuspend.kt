/*
 * Reports a failed firmware upgrade to listeners and to any suspended update call.
 */
package com.pelderix.juno.services.bleService

import com.fenravan.able.utils.AbleError
import kotlin.coroutines.resume

suspend fun BLEServiceDefault.upgradeErrorSuspend(error: AbleError) {
    _updateEventEmitter.emit(BLEFirmwareEvent.UpgradeError())
    updateDeviceContinuation?.resume(error.mapToPanicButtonError())
    // Cleared so a later callback cannot resume it twice.
    updateDeviceContinuation = null
}
