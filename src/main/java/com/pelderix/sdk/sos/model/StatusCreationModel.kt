/*
 * Groups device health, settings and geolocation models into one status payload under the
 * creation-model JSON keys; each part is nullable.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusCreationModel(
    @SerializedName("deviceHealthCreationModel")
    var deviceHealth: DeviceHealthCreationModel?,

    @SerializedName("deviceSettingsCreationModel")
    var deviceSettings: DeviceSettingsCreationModel?,

    @SerializedName("geolocationCreationModel")
    var geolocation: GeolocationCreationModel?
)
