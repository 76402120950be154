package com.pelderix.juno.services.pushHandler

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * memberId and name are the only nullable properties, so payloads may omit them. A missing
 * latitude or longitude reads as 0.0 rather than failing, which cannot be told apart from a real
 * zero coordinate.
 */
@Keep
data class CheckInNotificationModel(
    // The unique identifier of the group the notification is for.
    @SerializedName("groupId")
    var groupId: String,

    // The geographical location of the member
    @SerializedName("latitude")
    var latitude: Double,

    // The geographical location of the member
    @SerializedName("longitude")
    var longitude: Double,

    @SerializedName("memberId")
    var memberId: String?,

    // The friendly name of the member.
    @SerializedName("memberName")
    var memberName: String,

    // The name of the check in
    @SerializedName("name")
    var name: String?,

    // The identifier of the entity (device, push notification, etc) that the notification has taken place on.
    @SerializedName("notificationId")
    var notificationId: String,

    // The timestamp indicating when the notification is declared to occur.
    @SerializedName("occurred")
    var occurred: String,

    // The type of push received.
    @SerializedName("type")
    var type: PushNotificationType
)
