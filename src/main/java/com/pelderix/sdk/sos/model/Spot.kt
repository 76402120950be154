/*
 * Holds a spot as Gson maps it from JSON keys equal to its property names, with @Keep stopping
 * shrinking from renaming the fields. Two extensions add derived views: one resolves the nullable
 * category text into a SpotCategoryName, the other builds an Android Location from the
 * coordinates.
 */
package com.pelderix.sdk.sos.model

import android.location.Location
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Spot(
    @SerializedName("created")
    var created: String,
    @SerializedName("disabled")
    var disabled: Boolean,
    @SerializedName("groupId")
    var groupId: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("latitude")
    var latitude: Double,
    @SerializedName("longitude")
    var longitude: Double,
    @SerializedName("name")
    var name: String,
    @SerializedName("memberId")
    var memberId: String,
    @SerializedName("radius")
    var radius: Int,
    @SerializedName("radiusUnits")
    var radiusUnits: RadiusUnits,
    @SerializedName("categoryName")
    var categoryName: String?,
    @SerializedName("mutedActionTriggers")
    var mutedActionTriggers: Boolean?
)

fun Spot.getCategory(): SpotCategoryName = SpotCategoryName.getCategoryFromString(this.categoryName)

/**
 * Builds a fresh Location on every read with only latitude and longitude set, so changing the
 * result never alters the Spot.
 */
val Spot.location: Location get() {
    val location = Location("")
    location.longitude = this.longitude
    location.latitude = this.latitude
    return location
}
