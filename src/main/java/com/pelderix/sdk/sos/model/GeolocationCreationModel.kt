package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class GeolocationCreationModel(
    val accuracy: Double,
    val heading: Double?,
    val latitude: Double,
    val longitude: Double,
    val speed: Double,
    val observed: String? = null
)
