package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.RoadsideAssistanceDetails

/**
 * Stores the status of the received [RoadsideAssistanceDetails] on the current user, if any.
 */
internal class RoadsideAssistanceStatusUpdater(private val sos: DefaultSOS) :
    ((RoadsideAssistanceDetails) -> Unit) {
    override fun invoke(event: RoadsideAssistanceDetails) {
        // With no stored user, the status is dropped and not kept for later.
        sos.adtStore.user?.setRoadsideAssistanceStatusResponse(event.status)
    }
}
