/*
 * Describes a vehicle to create, with every field nullable and JSON keys matching the property
 * names.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Make, model, color and year have no defaults, so callers must pass them even as null, while
 * plate, plate state, name and VIN may be omitted.
 */
@Keep
data class VehicleCreationModel(
    @SerializedName("make") var make: String?,
    @SerializedName("model") var model: String?,
    @SerializedName("color") var color: String?,
    @SerializedName("year") var year: Int?,
    @SerializedName("licensePlate") var licensePlate: String? = null,
    @SerializedName("licensePlateState") var licensePlateState: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("vin") var vin: String? = null
)
