/*
 * Drives the delete-group screen: findCurrentGroup must store a group in currentGroup before the
 * click handlers act. onDeleteGroupClicked runs the delete in viewModelScope between the two
 * progress callbacks. On success it stops the service's tick, toasts the group name and ends the
 * group flow; on failure it hands the error to HandleErrorUtil.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import kotlinx.coroutines.launch

class DeleteGroupViewModel(
    private val groupService: GroupService,
    private val groupFlow: GroupFlow,
    private val handleError: HandleErrorUtil,
) : ViewModel() {

    /**
     * The view sets these callbacks, and each call site uses ?.invoke, so any callback left null
     * is skipped.
     */
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onShowSuccessToast: ((name: String) -> Unit)? = null
    var onShowErrorToast: ((msg: String) -> Unit)? = null

    /**
     * Holds whatever findGroup returned, which can be null.
     */
    var currentGroup: MutableLiveData<AppGroup?> = MutableLiveData(null)

    fun findCurrentGroup(groupId: String) {
        currentGroup.value = groupService.findGroup(groupId)
    }

    fun onDeleteGroupClicked() {
        viewModelScope.launch {
            val group = currentGroup.value ?: return@launch
            onShowProgressDialog?.invoke()

            // Does nothing until findCurrentGroup has stored a group. The stored group is read
            // again after the delete returns.
            val error = groupService.deleteGroup(groupId = group.id)

            // Dismissed before the branch, so the dialog closes on both success and failure.
            onDismissProgressDialog?.invoke()

            if (error == null) {
                groupService.stopTick()
                onShowSuccessToast?.invoke(currentGroup.value!!.name)
                groupFlow.end()
            } else {
                // The error-toast callback is passed as is and may be null.
                handleError.handle(error, onShowErrorToast)
            }
        }
    }

    fun onCancelClicked() {
        groupFlow.back()
    }

    fun onTransferOwnershipClicked() {
        // Also does nothing until findCurrentGroup has found a group.
        val group = currentGroup.value ?: return
        groupFlow.transferGroupOwnership(groupId = group.id)
    }
}
