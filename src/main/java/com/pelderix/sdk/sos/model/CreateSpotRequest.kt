package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of POST groups/{id}/spots. Keys match those of [Spot]; category is the category's
 * display name.
 */
@Keep
data class CreateSpotRequest(
    @SerializedName("latitude") var latitude: Double,
    @SerializedName("longitude") var longitude: Double,
    @SerializedName("name") var name: String,
    @SerializedName("radius") var radius: Int,
    @SerializedName("radiusUnits") var radiusUnit: RadiusUnits,
    @SerializedName("categoryName") var category: String?
)
