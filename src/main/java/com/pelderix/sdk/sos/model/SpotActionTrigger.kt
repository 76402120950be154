/*
 * Holds an action trigger tied to a spot and member, mapped by Gson from same-named keys; unlike
 * SpotAction it carries memberId but no observed field.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpotActionTrigger(
    @SerializedName("actionType")
    var actionType: SpotActionTriggerType,
    @SerializedName("created")
    var created: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("memberId")
    var memberId: String,
    @SerializedName("spotId")
    var spotId: String
)
