/*
 * Carries the vehicle id and location sent when asking for roadside assistance, both nullable.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoadsideAssistanceRequest(
    @SerializedName("geolocation")
    var geolocation: GeolocationCreationModel?,
    @SerializedName("vehicleId")
    var vehicleId: String?,
)
