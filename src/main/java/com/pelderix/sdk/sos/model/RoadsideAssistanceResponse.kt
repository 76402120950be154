/*
 * Reply to an assistance request, with its id and a non-null seconds count.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoadsideAssistanceResponse(
    @SerializedName("displayScreenSeconds")
    var displayScreenSeconds: Int,
    @SerializedName("id")
    var id: String?,
)
