/*
 * Gson-mapped group membership: group id, name and limits, this member's id and owner flag, and
 * the group's Member list. groupId, groupName, groupMembers and memberId are declared non-null,
 * but Gson sets fields by reflection, so a missing key can still leave them null.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Membership(
        @SerializedName("created")
        var created: String?,

        @SerializedName("groupId")
        var groupId: String,

        @SerializedName("groupLimits")
        var groupLimits: GroupLimits?,

        @SerializedName("groupMembers")
        var groupMembers: List<Member>,

        @SerializedName("groupName")
        var groupName: String,

        @SerializedName("memberId")
        var memberId: String,

        @SerializedName("ownerStatus")
        var ownerStatus: Boolean
)
