/*
 * Leaves a single group in two steps: findCurrentGroup resolves an id to an AppGroup and publishes
 * its name, then onLeaveGroupClicked asks GroupService to leave that group. Progress, success and
 * error are reported through callbacks the view assigns, and the flow ends on success.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaveGroupViewModel(
    private val groupService: GroupService,
    private val groupFlow: GroupFlow,
    private val handleError: HandleErrorUtil
): ViewModel() {

    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onShowSuccessToast: ((String) -> Unit)? = null

    /**
     * Null until findCurrentGroup finds a match; an unknown id keeps it null and sets groupName to
     * "".
     */
    private var currentGroup: AppGroup? = null
    val groupName = MutableLiveData("")

    fun findCurrentGroup(groupId: String) {
        currentGroup = groupService.findGroup(groupId)
        groupName.value = currentGroup?.name ?: ""
    }

    fun onLeaveGroupClicked() {
        // leaveGroup returns null on success or an error to hand to the shared handler.
        viewModelScope.launch {
            val group = currentGroup ?: return@launch
            onShowProgressDialog?.invoke()
            // Does nothing until findCurrentGroup has found a group.
            val error = groupService.leaveGroup(group.id)
            // Switches to the main dispatcher before invoking view callbacks and navigation.
            withContext(Dispatchers.Main) {
                onDismissProgressDialog?.invoke()
                if (error == null) {
                    onShowSuccessToast?.invoke(currentGroup!!.name)
                    groupFlow.end()
                } else {
                    handleError.handle(error, onShowErrorToast)
                }
            }
        }
    }

    fun onCancelClicked() {
        groupFlow.back()
    }
}
