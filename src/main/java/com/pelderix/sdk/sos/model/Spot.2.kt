package com.pelderix.sdk.sos.model

import android.location.Location

fun Spot.getCategory(): SpotCategoryName = SpotCategoryName.getCategoryFromString(this.categoryName)

/**
 * Only latitude and longitude are copied; altitude, accuracy and time stay unset.
 */
fun Spot.getLocation(): Location {
    val location = Location("")
    location.longitude = this.longitude
    location.latitude = this.latitude
    return location
}
