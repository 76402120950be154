/*
 * Request body holding only an optional group name.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateGroupRequestModel(
    @SerializedName("name") var name: String?)
