/*
 * Pairs an action type with the observed string, each serialized by Gson under its property name.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpotActionRequest(
    @SerializedName("actionType")
    var actionType: SpotActionTriggerType,
    @SerializedName("observed")
    var observed: String
)
