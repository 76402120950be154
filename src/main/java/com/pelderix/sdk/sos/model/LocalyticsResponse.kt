/*
 * Response with the creation time and localyticsId, both declared non-null, mapped from JSON by
 * Gson.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocalyticsResponse(
        @SerializedName("created")
        var created: String,

        @SerializedName("localyticsId")
        var localyticsId: String
)
