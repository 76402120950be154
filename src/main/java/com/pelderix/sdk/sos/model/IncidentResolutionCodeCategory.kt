package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

/**
 * Categories for the IncidentResolutionCode
 *
 * @constructor Create empty Incident resolution code category
 */
@Keep
enum class IncidentResolutionCodeCategory {
    /**
     * Each IncidentResolutionCode maps to exactly one of these categories.
     */
    UserIsOk, EmergencyContacted, Error
}
