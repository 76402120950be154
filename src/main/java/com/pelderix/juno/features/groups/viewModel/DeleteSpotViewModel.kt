/*
 * Drives the delete-spot screen. findCurrentSpot records the group id and the spot, and
 * onDeleteClicked uses both to delete the spot in viewModelScope, tracking analytics around it. On
 * success it toasts the spot name and pops back to group details; on failure it passes the error
 * to HandleErrorUtil.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import kotlinx.coroutines.launch

class DeleteSpotViewModel(
    private val groupService: GroupService,
    private val groupFlow: GroupFlow,
    private val handleError: HandleErrorUtil,
    private var analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onShowSuccessToast: ((name: String) -> Unit)? = null
    var onShowErrorToast: ((msg: String) -> Unit)? = null

    var currentSpot: MutableLiveData<AppSpot?> = MutableLiveData(null)

    /**
     * Set only by findCurrentSpot, together with currentSpot.
     */
    var currentGroupId: String = ""

    fun onDeleteClicked() {
        // Tracked before the coroutine starts, so every click is recorded, whether or not the
        // delete succeeds.
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_DELETE_SPOT
            )
        )
        viewModelScope.launch {
            onShowProgressDialog?.invoke()

            // Needs findCurrentSpot to have stored a non-null spot first; otherwise the !! throws
            // inside the coroutine.
            val error = groupService.deleteSpot(
                groupId = currentGroupId,
                spotId = currentSpot.value!!.id
            )

            onDismissProgressDialog?.invoke()

            // A null error means success: the success event, the toast with the spot's name and
            // the navigation run in that order.
            if (error == null) {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_DELETE_SPOT_SUCCESS_TOAST
                    )
                )
                // currentSpot is read again here, after the delete returns.
                onShowSuccessToast?.invoke(currentSpot.value!!.name)
                groupFlow.popUpToGroupDetails()
            } else {
                handleError.handle(error, onShowErrorToast)
            }
        }
    }

    fun onCancelClicked() {
        groupFlow.back()
    }

    fun findCurrentSpot(groupId: String, spotId: String) {
        currentGroupId = groupId
        currentSpot.value = groupService.findSpot(groupId, spotId)
    }
}
