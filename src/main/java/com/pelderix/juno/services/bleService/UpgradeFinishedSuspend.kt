/*
 * Finishes a firmware upgrade by emitting the finished event and resuming any waiting update call
 * with null rather than an error. It then tracks a success event chosen by wasUpdateMandatory.
 */
package com.pelderix.juno.services.bleService

import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import kotlin.coroutines.resume

suspend fun BLEServiceDefault.upgradeFinishedSuspend() {
    _updateEventEmitter.emit(BLEFirmwareEvent.UpgradeFinished())
    updateDeviceContinuation?.resume(null)
    // Cleared after resuming so the continuation is never resumed twice.
    updateDeviceContinuation = null

    if (wasUpdateMandatory) {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.BUTTON_MANDATORY_UPDATE_SUCCESS))
    } else {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.BUTTON_OPTIONAL_UPDATE_SUCCESS))
    }
}
