package com.pelderix.juno.services.navigation

import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.IncidentResolutionCode

@Keep
interface SOSFlow : Flow {
    /**
     * SOS
     * SOS FAB button clicked -> SOS
     * Dashboard -> SOS
     *
     */
    fun emergencySent()

    fun emergencyError()

    fun emergencyResolved()

    fun sosInProgress()

    /**
     * Resolution Codes
     * SOS Flow -> SOS Resolved -> Resolution Codes
     * SOS Flow -> SOS Failed -> Resolution Codes
     *
     */
    fun resolutionCodes()

    /**
     * This requires a non-null code, whereas NavCoordinator.sosResolutionCode accepts null.
     */
    fun resolveIncident(code: IncidentResolutionCode)
}
