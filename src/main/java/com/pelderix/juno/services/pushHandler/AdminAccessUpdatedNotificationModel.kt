package com.pelderix.juno.services.pushHandler

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdminAccessUpdatedNotificationModel(
    // The status of the admin of the group.
    @SerializedName("adminStatus")
    var adminStatus: Boolean,

    // The unique identifier of the group the notification is for.
    @SerializedName("groupId")
    var groupId: String,

    // The name of the group.
    @SerializedName("groupName")
    var groupName: String,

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

    // The flag indicating whether the notification is silent or not.
    @SerializedName("silent")
    var silent: Boolean,

    // The type of push received.
    @SerializedName("type")
    var type: PushNotificationType
)
