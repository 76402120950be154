/*
 * Wraps several trigger requests in one JSON object under a single list key.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpotActionTriggerRequests(
    @SerializedName("spotActionTriggerRequests")
    var spotActionTriggerRequests: List<SpotActionTriggerRequest>
)
