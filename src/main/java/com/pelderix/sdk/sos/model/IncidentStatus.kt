package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The status for the incident
 *
 * @property eventIds List of eventIds for a given incidentId
 * @property incidentId The unique id for an incident
 * @property incidentType The type of incident
 * @property occurred The date and time an event occurred
 * @property resolutionCode Your response to this incident from the relevant calling center.
 * @property resolved The time the incident was resolved
 * @property chatType type of chat
 */
@Keep
data class IncidentStatus(
    @SerializedName("eventIds") val eventIds: List<String>?,
    @SerializedName("incidentId") var incidentId: String?,
    @SerializedName("incidentType") var incidentType: IncidentType?,
    @SerializedName("occurred") val occurred: String?,
    @SerializedName("resolutionCode") val resolutionCode: IncidentResolutionCode?,
    @SerializedName("resolved") var resolved: String?,
    @SerializedName("chatType") var chatType: IncidentChatType?
)
