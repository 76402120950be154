/*
 * Maps an invite's JSON to fields by the SerializedName keys, with code, created and expiration
 * allowed to be absent.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InviteModel(
        @SerializedName("code")
        var code: String?,

        @SerializedName("created")
        var created: String?,

        @SerializedName("expiration")
        var expiration: String?,

        @SerializedName("groupId")
        var groupId: String,

        @SerializedName("id")
        var id: String,

        @SerializedName("memberId")
        var memberId: String,
)
