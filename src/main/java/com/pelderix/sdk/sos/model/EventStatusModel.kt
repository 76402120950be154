/*
 * Holds the mutable status of one event; incidentId and resolutionCode may be null, while
 * incidentOpen and sendGeolocation must be given.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class EventStatusModel (
    var eventId: String,
    var incidentId: String? = null,
    var incidentOpen: Boolean,
    var resolutionCode: IncidentResolutionCode? = null,
    var sendGeolocation: Boolean
)
