/*
 * Backs the notice shown after a group is deleted: it shows the name passed to
 * findCurrentGroupName and offers two exits.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.NavCoordinator

class GroupDeletedNoticeViewModel(
    private val groupFlow: GroupFlow,
    private val coordinator: NavCoordinator
) : ViewModel() {

    var onDismiss: (() -> Unit)? = null

    val groupName = MutableLiveData("")

    /**
     * Both handlers dismiss the notice before navigating.
     */
    fun onReturnToHomeClicked() {
        onDismiss?.invoke()

        coordinator.startDashboard()
    }

    fun onCreateGroupClicked() {
        onDismiss?.invoke()

        // Opens group creation through the group flow.
        groupFlow.create(true)
    }

    fun findCurrentGroupName(groupName: String) {
        this.groupName.value = groupName
    }
}
