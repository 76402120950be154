/*
 * Request to resolve the event named by eventId; resolutionCode may be null.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class ResolutionRequestModel(
    val eventId: String,
    val resolutionCode: IncidentResolutionCode?
)
