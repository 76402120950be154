package com.pelderix.juno.services.pushHandler

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BoundaryCrossedNotificationModel(
    // The action of the spot.
    @SerializedName("action")
    var action: String,

    // The unique identifier of the group the notification is for.
    @SerializedName("groupId")
    var groupId: String,

    // The unique identifier of the member.
    @SerializedName("memberId")
    var memberId: String,

    // The friendly name of the member.
    @SerializedName("memberName")
    var memberName: String,

    // The identifier of the entity (device, push notification, etc) that the notification has taken place on.
    @SerializedName("notificationId")
    var notificationId: String,

    // The timestamp indicating when the notification is declared to occur.
    @SerializedName("occurred")
    var occurred: String,

    // The unique identifier of the spot.
    @SerializedName("spotId")
    var spotId: String,

    // The spot name of the spot.
    @SerializedName("spotName")
    var spotName: String,

    // The type of push received.
    @SerializedName("type")
    var type: PushNotificationType
)
