/*
 * Emits an in-progress event; no progress amount is passed along.
 */
package com.pelderix.juno.services.bleService

suspend fun BLEServiceDefault.upgradeProgressSuspend() {
    _updateEventEmitter.emit(BLEFirmwareEvent.UpgradeInProgress())
}
