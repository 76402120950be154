/*
 * Gson model for a group-deleted push. It maps type, groupName and the two membership-sync enums
 * from their JSON keys, and only the enum-typed fields are declared nullable.
 */
package com.pelderix.juno.services.pushHandler

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupDeletedNotificationModel(
    @SerializedName("type")
    var type: PushNotificationType?,
    @SerializedName("groupName")
    var groupName: String,
    @SerializedName("membershipSyncActionType")
    var membershipSyncActionType: MembershipSyncActionType?,
    @SerializedName("membershipSyncType")
    var membershipSyncType: MembershipSyncType?
)
