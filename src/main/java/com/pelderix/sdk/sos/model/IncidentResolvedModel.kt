/*
 * Holds one resolution event, where only resolutionCode may be null.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class IncidentResolvedModel(
    val occurred: String,
    val resolutionCode: IncidentResolutionCode?,
    val type: IncidentResolutionType
)
