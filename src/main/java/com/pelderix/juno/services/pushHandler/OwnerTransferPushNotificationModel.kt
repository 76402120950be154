/*
 * Holds one owner-transfer push payload, with each field filled by Gson from the JSON key named in
 * its @SerializedName. It carries the same keys as the request check-in model plus groupName.
 */
package com.pelderix.juno.services.pushHandler

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OwnerTransferPushNotificationModel (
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
    var type: PushNotificationType?,
    @SerializedName("groupName")
    var groupName: String

)
