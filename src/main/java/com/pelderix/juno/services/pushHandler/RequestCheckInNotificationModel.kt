/*
 * Holds one request check-in push payload, with each field mapped from its JSON key by Gson
 * through @SerializedName.
 */
package com.pelderix.juno.services.pushHandler

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestCheckInNotificationModel(
    @SerializedName("groupId")
    var groupId: String,
    @SerializedName("memberId")
    var memberId: String,
    @SerializedName("memberName")
    var memberName: String,
    @SerializedName("notificationId")
    var notificationId: String,
    @SerializedName("occurred")
    var occurred: String,
    @SerializedName("silent")
    var silent: Boolean,
    @SerializedName("type")
    var type: PushNotificationType?
)
