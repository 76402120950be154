/*
 * Holds one location fix for Gson to map.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Bearing maps to the JSON key heading, and observed defaults to null.
 */
@Keep
data class GeolocationCreationModel(
    val accuracy: Float,
    @SerializedName("heading") val bearing: Double?,
    val latitude: Double,
    val longitude: Double,
    val speed: Float,
    val observed: String? = null
)
