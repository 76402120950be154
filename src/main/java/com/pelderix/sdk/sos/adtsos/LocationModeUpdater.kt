package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.SOSState

/**
 * Updates the location tracking mode whenever the SOS state changes.
 */
internal class LocationModeUpdater(private val sos: DefaultSOS) :
    ((SOSState) -> Unit) {
    override fun invoke(sosState: SOSState) {
        // Every state change triggers a recompute inside DefaultSOS, whatever the new state.
        sos.updateLocationTrackingMode()
    }
}
