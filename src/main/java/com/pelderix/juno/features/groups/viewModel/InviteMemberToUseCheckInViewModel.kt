/*
 * Forwards an invite for the given group to the group flow, passing false for both flags.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.navigation.GroupFlow

class InviteMemberToUseCheckInViewModel(
    private val groupFlow: GroupFlow
) : ViewModel() {

    fun inviteMember(groupId: String) {
        groupFlow.invite(
            groupId,
            false,
            false,
        )
    }
}
