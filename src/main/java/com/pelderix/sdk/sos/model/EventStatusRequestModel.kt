/*
 * Gson request body wrapping a single required geolocation creation model.
 */
package com.pelderix.sdk.sos.model

import com.google.gson.annotations.SerializedName

data class EventStatusRequestModel(
    @SerializedName("geolocationCreationModel")
    var geolocationCreationModel: GeolocationCreationModel
)
