/*
 * Lets the user pick another member of a group and hand group ownership to them. The view assigns
 * the callback properties, and it must call updateData first so that groupId and groupName are
 * set. Picker clicks toggle isMemberPickerExpanded and fill selectedMember. The confirm button
 * only raises the confirmation callback. Confirming there runs onTransferOwnershipClicked, which
 * tracks analytics, calls the service inside a progress dialog, and then either navigates back or
 * passes the returned error on.
 */
package com.pelderix.juno.features.groups.viewModel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.AppMember
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class TransferGroupOwnershipViewModel(
    private val groupFlow: GroupFlow,
    private val groupService: GroupService,
    private val analyticsService: AnalyticsServiceContainer,
    private val handleError: HandleErrorUtil
) : ViewModel() {

    /**
     * The view assigns these callbacks, and any left null is skipped without effect.
     */
    var onShowTransferOwnershipConfirmation: (() -> Unit)? = null


    var onShowErrorToast: ((message: String?) -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null




    val groupName = MutableLiveData("")

    val filteredMembers: MutableLiveData<List<AppMember>> = MutableLiveData(emptyList())
    val selectedMember: MutableLiveData<AppMember?> = MutableLiveData(null)
    val isMemberPickerExpanded: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * updateData sets this, and onTransferOwnershipClicked sends whatever value it holds, so an
     * empty string is sent if updateData was never called.
     */
    var groupId: String = ""


    fun onBackClicked() {
        groupFlow.back()
    }

    fun onConfirmNewOwnerClicked() {
        onShowTransferOwnershipConfirmation?.invoke()
    }

    fun onTransferOwnershipClicked() {
        viewModelScope.launch {

            analyticsService.track(
                AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_TRANSFER_OWNERSHIP
                )
            )

            onShowProgressDialog?.invoke()


            // With no member selected, the new owner id is sent as an empty string.
            val result = groupService.transferGroupOwnership(groupId, selectedMember.value?.id ?: "")


            Log.d(TAG, "onTransferOwnershipClicked() called result = $result")

            // The dialog is dismissed before the branch, so it closes on both success and failure.
            onDismissProgressDialog?.invoke()
            // Here a non-null result means failure and null means the transfer succeeded.
            if (result != null) {
                analyticsService.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_TRANSFER_OWNERSHIP_ERROR
                    )
                )

                handleError.handle(result, onShowErrorToast)


            } else {
                analyticsService.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_TRANSFER_OWNERSHIP_SUCCESS
                    )
                )

                groupFlow.back()
            }
        }

    }

    fun onMemberPickerClicked() {
        // The `!!` relies on the LiveData starting as false and never being set to null.
        isMemberPickerExpanded.value = !isMemberPickerExpanded.value!!
    }

    fun onSelectedMember(selectedMember: AppMember) {
        // Choosing a member also flips the expanded flag, which collapses the picker when it was
        // open.
        isMemberPickerExpanded.value = !isMemberPickerExpanded.value!!
        this.selectedMember.value = selectedMember
    }

    fun getMembers(groupId: String): List<AppMember> {
        // Excludes the current user, and returns an empty list when the group is not found.
        return groupService.findGroup(groupId)?.members?.filter { !it.isCurrentUser } ?: emptyList()
    }


    fun updateData(groupId: String) {
        this.groupId = groupId
        // If the group is not found, groupId is still updated but groupName keeps its previous
        // value.
        groupService.findGroup(groupId)?.let { group ->
            groupName.value = group.name
        }
    }

    companion object {
        private const val TAG = "TransferGroupOwnershipViewModel"
    }
}
