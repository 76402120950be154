/*
 * Holds one roadside assistance record as Gson reads it from JSON, with every field nullable so
 * that absent keys come through as null.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoadsideAssistanceDetails(
    @SerializedName("created")
    var created: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("status")
    var status: RoadSideAssistanceStatus?,
    @SerializedName("statusUpdated")
    var statusUpdated: String?,
    @SerializedName("vehicleId")
    var vehicleId: String?,
)
