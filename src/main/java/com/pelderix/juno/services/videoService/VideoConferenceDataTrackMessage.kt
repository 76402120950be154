/*
 * Gson payload for video messages. Each SerializedName fixes its JSON key, and Keep protects the
 * class from shrinking.
 */
package com.pelderix.juno.services.videoService

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoConferenceDataTrackMessage(
    @SerializedName("agentState")
    var agentState: VideoAgentState?,
    @SerializedName("request")
    var request: VideoAgentRequest?,
    @SerializedName("version")
    var version: String?
)
