/*
 * Carries a spot update's name, radius with its units, category and coordinates as one value.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName fixes the JSON key, so renaming a Kotlin property leaves the wire format
 * unchanged.
 */
@Keep
data class UpdateSpotRequest(
    @SerializedName("name") var name: String,
    @SerializedName("radius") var radius: Int,
    @SerializedName("radiusUnits") var radiusUnits: RadiusUnits,
    @SerializedName("updateSpotCategoryName") var updateSpotCategoryName: UpdateSpotCategoryName,
    @SerializedName("latitude") var latitude: Double,
    @SerializedName("longitude") var longitude: Double
)
