/*
 * Mutable record of one group with its members, a member id, an owner flag and nullable limits.
 */
package com.pelderix.sdk.sos.model

import java.util.Date

data class Group(
    var updatedAt: Date,
    var created: String?,
    var groupId: String,
    var members: List<Member>,
    var groupName: String,
    var memberId: String,
    var ownerStatus: Boolean,
    var groupLimits: GroupLimits?
)
