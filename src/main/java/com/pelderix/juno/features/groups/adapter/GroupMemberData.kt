/*
 * Sealed row type for a member list: either one AppMember or a footer holding text.
 */
package com.pelderix.juno.features.groups.adapter

import com.pelderix.juno.services.mapService.AppMember

sealed class GroupMemberData {
    data class GroupMember(
        val member: AppMember,
    ) : GroupMemberData()

    data class Footer(
        val text: String,
    ) : GroupMemberData()
}
