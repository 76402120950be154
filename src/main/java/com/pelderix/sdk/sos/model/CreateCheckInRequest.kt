/*
 * Body sent to record a member's check-in for a group at a latitude and longitude, serialized by
 * Gson under the listed keys.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateCheckInRequest(
    @SerializedName("groupId") var groupId: String,
    @SerializedName("latitude") var latitude: Double,
    @SerializedName("longitude") var longitude: Double,
    @SerializedName("memberIds") var memberIds: List<String>?,
    @SerializedName("memberId") var memberId: String,
    @SerializedName("name") var name: String?,
    @SerializedName("observed") var observed: String
)
