/*
 * Residence postal address where only address2 is nullable; subNational is read from the JSON key
 * subnational, and every other field uses its own name.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResidenceAddress(
    val address1: String,
    val address2: String?,
    val city: String,
    val country: String,
    val postalCode: String,
    @SerializedName("subnational") val subNational: String
)
