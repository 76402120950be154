/*
 * An immutable search suggestion whose id, name and address are all non-null strings.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep

@Keep
data class Prediction(
    val id: String,
    val name: String,
    val address: String
)
