/*
 * Maps a session status reply by JSON key; start and end times stay nullable strings, unparsed,
 * and status reads into a TrackMeStatus value.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TrackingSessionStatus(
    @SerializedName("agentInteractionRequested") var agentInteractionRequested: Boolean,
    @SerializedName("durationInMinutes") var durationInMinutes: Int,
    @SerializedName("endedAt") var endedAt: String?,
    @SerializedName("sessionId") var sessionId: String,
    @SerializedName("startAt") var startAt: String?,
    @SerializedName("status") var status: TrackMeStatus
)
