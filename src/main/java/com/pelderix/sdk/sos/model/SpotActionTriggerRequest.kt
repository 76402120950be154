/*
 * Gson-mapped request naming one member and whether arriving or leaving triggers an action.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpotActionTriggerRequest(
    @SerializedName("actionType")
    var actionType: SpotActionTriggerType,
    @SerializedName("memberId")
    var memberId: String
)
