/*
 * Pairs a nullable identity with a nullable user token, which Gson maps by their JSON keys.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConversationTokenModel(
    @field:SerializedName("identity")
    var identity: String?,

    @field:SerializedName("userToken")
    var userToken: String?
)
