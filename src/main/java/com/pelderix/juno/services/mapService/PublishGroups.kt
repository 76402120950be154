/*
 * Builds AppGroup values from SDK groups, resolving members via getMembers and formatting
 * updatedAt with the service context, then emits them on _groups in the order Ordering returns.
 */
package com.pelderix.juno.services.mapService

import com.pelderix.juno.util.Ordering
import com.pelderix.sdk.sos.model.Group
import com.pelderix.sdk.sos.utils.format

// Maps the received groups, orders them, publishes them and then precomputes their colors.
internal suspend fun DefaultGroupService.publishGroups(groups: List<Group>) {
    val mapped = groups.map { group ->
        AppGroup(
            group.groupId,
            group.groupName,
            getMembers(group),
            group.updatedAt.format(context),
            group.groupLimits,
        )
    }
    val ordering: Ordering = ordering
    val ordered = ordering.getOrderedGroups(mapped)
    _groups.emit(ordered)
    // Runs only after emit returns, on the same ordered list.
    colorProvider.preCompute(ordered)
}
