/*
 * Wraps a single vehicle id under the JSON key vehicleId.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VehiclePreferredCreationModel(
    @SerializedName("vehicleId")
    var vehicleId: String
)
