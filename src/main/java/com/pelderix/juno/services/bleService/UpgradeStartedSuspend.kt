/*
 * Emits the started event; unlike error and finish, it leaves the continuation alone.
 */
package com.pelderix.juno.services.bleService

suspend fun BLEServiceDefault.upgradeStartedSuspend() {
    _updateEventEmitter.emit(BLEFirmwareEvent.UpgradeStarted())
}
