/*
 * Describes one vehicle that Gson maps to and from JSON, with each property bound to its key by
 * @SerializedName.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only id and preferred are non-null; color, make, model and year have no defaults, so Kotlin
 * callers must pass them even when null.
 */
@Keep
data class VehicleModel(
    @SerializedName("color")
    var color: String?,
    @SerializedName("deleted")
    var deleted: String? = null,
    @SerializedName("id")
    var id: String,
    @SerializedName("licensePlate")
    var licensePlate: String? = null,
    @SerializedName("licensePlateState")
    var licensePlateState: States? = null,
    @SerializedName("make")
    var make: String?,
    @SerializedName("model")
    var model: String?,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("preferred")
    var preferred: Boolean,
    @SerializedName("vin")
    var vin: String? = null,
    @SerializedName("year")
    var year: Int?
)
