/*
 * Pairs a limit type with a nullable numeric limit, read from the JSON keys limit and type.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Limit(
        @SerializedName("limit")
        var limit: Int?,

        @SerializedName("type")
        var type: String

)
