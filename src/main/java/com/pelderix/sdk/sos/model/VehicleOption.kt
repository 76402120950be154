/*
 * Carries two lists of strings, colors and makes, bound to JSON keys for Gson.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VehicleOption(
    @SerializedName("colors")
    var colors: List<String>,
    @SerializedName("makes")
    var makes: List<String>
)
