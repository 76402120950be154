/*
 * Pairs a location permission status with an observed string, both nullable, under fixed JSON
 * keys.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceSettings (
    @SerializedName("locationPermissionStatus")
    var locationPermissionStatus: LocationPermissionStatus?,
    @SerializedName("observed")
    var observed: String?,
)
