/*
 * Request body with one nullable name under JSON key name.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateGroupRequest(
    @SerializedName("name") var name: String?
)
