/*
 * A Gson-mapped status snapshot in which each property reads the JSON key named in its
 * @SerializedName. Properties can be renamed freely, but the key strings must match the payload.
 * The videoConferenceStatus and chatSessionStatus keys map to properties with a Model suffix.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AccountStatusResponse(
    @SerializedName(value = "crashDetectionStatus")
    var crashDetectionStatus: CrashDetectionStatusResponse?,
    @SerializedName(value = "incidentStatus")
    val incidentStatus: IncidentStatus?,
    @SerializedName(value = "roadsideAssistanceStatus")
    var roadsideAssistanceStatus: RoadsideAssistanceStatusResponse?,
    @SerializedName(value = "sendGeolocation")
    var sendGeolocation: Boolean,
    @SerializedName(value = "sendGeolocationFrequencySeconds")
    var sendGeolocationFrequencySeconds: Int,
    @SerializedName(value = "trackingSessionStatus")
    var trackingSessionStatus: TrackingSessionStatus?,
    @SerializedName(value = "videoConferenceStatus")
    var videoConferenceStatusModel: VideoConferenceStatusModel?,
    @SerializedName(value = "pollStatusFrequencySeconds")
    var pollStatusFrequencySeconds: Int?,
    @SerializedName(value = "chatSessionStatus")
    val chatSessionStatusModel: ChatSessionStatusModel?
)
