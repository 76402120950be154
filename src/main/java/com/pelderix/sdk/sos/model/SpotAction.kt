/*
 * Holds one action record for a spot as Gson reads it, with keys matching the property names;
 * created and observed stay raw strings.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpotAction(
    @SerializedName("actionType")
    var actionType: SpotActionTriggerType,
    @SerializedName("created")
    var created: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("observed")
    var observed: String,
    @SerializedName("spotId")
    var spotId: String
)
