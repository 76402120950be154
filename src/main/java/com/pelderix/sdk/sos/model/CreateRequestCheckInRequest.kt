/*
 * Request body for asking group members to check in; every field, including the silent flag, is
 * nullable.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateRequestCheckInRequest(
    @SerializedName("groupId") var groupId: String?,
    @SerializedName("memberId") var memberId: String?,
    @SerializedName("memberIds") var memberIds: List<String>?,
    @SerializedName("observed") var observed: String?,
    @SerializedName("silent") var silent: Boolean?
)
