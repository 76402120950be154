/*
 * Passes incident status to the SOS state machine when that incident includes the locally active
 * SOS event.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.AccountStatusResponse

internal fun DefaultSOS.checkAccountStatus(response: AccountStatusResponse?) {
    response?.incidentStatus?.let {
        val activeId = repository.getActiveSOSEventId()
        // Skipped with no active id, null event ids or no match.
        if (activeId != null && it.eventIds?.contains(activeId) == true) {
            sosStateMachine.shouldTransitionAsync(
                resolutionCode = it.resolutionCode,
                saveStateToEventsDB = response.sendGeolocation,
                sendNotifyToAlarmProvider = it.resolved == null
            )
        }
    }
}
