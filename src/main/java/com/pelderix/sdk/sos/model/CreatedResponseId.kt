package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Id of a resource the server created, sent as an object with one "id" key.
 */
@Keep
data class CreatedResponseId(
    @SerializedName("id") var id: String
)
