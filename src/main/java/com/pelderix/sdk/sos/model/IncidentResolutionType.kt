package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

/**
 * This incident has been resolved.
 *
 * @constructor Create empty Incident resolution type
 */
@Keep
enum class IncidentResolutionType {
    /**
     * This is the only constant, so any non-null type equals it.
     */
    INCIDENT_RESOLVED
}
