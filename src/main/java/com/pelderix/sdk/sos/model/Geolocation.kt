/*
 * Gson model of one location fix with latitude, longitude, accuracy, heading and an observed
 * string, plus an optional speed and trip id.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Only speed and tripId are nullable; the other fields are primitive doubles or a non-null string.
 */
@Keep
data class Geolocation(
    @SerializedName("accuracy")
    var accuracy: Double,
    @SerializedName("heading")
    var heading: Double,
    @SerializedName("latitude")
    var latitude: Double,
    @SerializedName("longitude")
    var longitude: Double,
    @SerializedName("observed")
    var observed: String,
    @SerializedName("speed")
    var speed: Double?,
    @SerializedName("tripId")
    var tripId: String?
)
