/*
 * Holds the error list that Gson reads from the JSON key "errors".
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerErrorModel(
    @SerializedName("errors")
    val errors: List<ErrorModel>
)
