/*
 * Status poll result: the active assistance id, its status and update time, and
 * pollingFrequencySeconds, a nullable interval in seconds, all read from the JSON keys shown.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoadsideAssistanceStatusResponse(
    @SerializedName("activeRoadsideAssistanceId")
    var activeRoadsideAssistanceId: String?,
    @SerializedName("pollingFrequencySeconds")
    var pollingFrequencySeconds: Int?,
    @SerializedName("status")
    var status: RoadSideAssistanceStatus?,
    @SerializedName("updated")
    var updated: String?,
)
