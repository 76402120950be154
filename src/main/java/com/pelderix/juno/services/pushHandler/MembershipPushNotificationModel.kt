/*
 * Describes a push notification saying which kind of membership data changed for a group, and how.
 * Only groupId and notificationId are non-null; the other keys may be absent.
 */
package com.pelderix.juno.services.pushHandler

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MembershipPushNotificationModel(
  @SerializedName("groupId") var groupId: String,
  @SerializedName("membershipSyncActionType") var membershipSyncActionType: MembershipSyncActionType?,
  @SerializedName("membershipSyncType") var membershipSyncType: MembershipSyncType?,
  @SerializedName("notificationId") var notificationId: String,
  @SerializedName("occurred") var occurred: String?,
  @SerializedName("type") var type: PushNotificationType?,
)
