/*
 * Wraps one vehicle identifier string, serialized under the JSON key "id".
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VehicleId(
    @SerializedName("id") var id: String
)
