/*
 * Like DeviceSettings, but locationPermissionStatus is non-null in Kotlin; Gson can still leave it
 * null when the key is missing from JSON.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceSettingsCreationModel(
    @SerializedName("locationPermissionStatus")
    var locationPermissionStatus: LocationPermissionStatus,
    @SerializedName("observed")
    var observed: String?,
)
