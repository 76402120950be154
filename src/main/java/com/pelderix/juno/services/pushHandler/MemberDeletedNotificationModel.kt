/*
 * Holds a Gson-mapped push notification saying a member left a group, with the group and member
 * named and a silent flag, all required in Kotlin.
 */
package com.pelderix.juno.services.pushHandler

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberDeletedNotificationModel(
  @SerializedName("groupId") var groupId: String,
  @SerializedName("groupName") var groupName: String,
  @SerializedName("memberId") var memberId: String,
  @SerializedName("memberName") var memberName: String,
  @SerializedName("notificationId") var notificationId: String,
  @SerializedName("occurred") var occurred: String,
  @SerializedName("silent") var silent: Boolean,
  @SerializedName("type") var type: PushNotificationType,
)
