/*
 * Request body of three fields, each defaulting to null so callers can set only those they need.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateMemberRequest(
    @SerializedName("adminStatus") var adminStatus: Boolean? = null,
    @SerializedName("locationPaused") var locationPaused: Boolean? = null,
    @SerializedName("relationship") var relationship: String? = null
)
