/*
 * Backs a screen for editing one spot's alerts within a group. updateData must run first to set
 * the group id and spot, then checkGroupAlertsState loads the group's alert state and, on success,
 * the spot's alerts, keeping copies as a baseline. The user flips the mute toggle or edits
 * spotAlerts, and onApplyChangesClicked sends only what differs from the loaded state, stopping at
 * the first error. Every UI reaction goes through the nullable callbacks the screen assigns, so an
 * unset callback is silently skipped.
 */
package com.pelderix.juno.features.groups.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.services.mapService.GroupAlertsState
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.SpotAlert
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class AddSpotAlertsViewModel(
    private val groupFlow: GroupFlow,
    private val groupService: GroupService,
    private val handleError: HandleErrorUtil,
    private var analyticsServiceContainer: AnalyticsServiceContainer
): ViewModel() {

    private var groupId: String = ""
    /**
     * Read with !! by most methods, so it must be set through updateData before any load, toggle
     * or apply.
     */
    val spot = MutableLiveData<AppSpot?>(null)
    val areSpotAlertsDisabled = MutableLiveData(false)
    var spotAlerts = MutableLiveData<List<SpotAlert>>(listOf())
    /**
     * Filled with copies of the fetched alerts, so that onAlertsClicked and updateSpotActions can
     * compare the edited list against what was loaded.
     */
    var initialSpotAlerts: MutableList<SpotAlert> = ArrayList()
    val groupAlertsState = MutableLiveData<GroupAlertsState?>(null)
    val newAlerts = MutableLiveData(false)

    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null
    /**
     * Arguments are a drawable resource, a string resource and an optional name: the spot name
     * after saving, null after resuming group alerts.
     */
    var onShowSuccessToast: ((Int, Int, String?) -> Unit)? = null
    var onShowErrorDialog: (() -> Unit)? = null
    var onShowEndGroupAlertSnoozedDialog: (() -> Unit)? = null

    fun onBackClicked() {
        groupFlow.back()
    }

    fun onCancelClicked() {
        groupFlow.popUpToGroupDetails()
    }

    /**
     * Runs the mute change first, then the alert list update, all under one progress dialog that
     * is dismissed on every path.
     */
    fun onApplyChangesClicked() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val updateSpotAlertsAction = updateSpotAlertsState()
            var updateSpotsResult: ADTError? = null

            // A failed mute or unmute call shows the error and skips the alert list update
            // entirely.
            updateSpotAlertsAction?.let {
                handleError.handle(it, onShowErrorToast)
            } ?: run {
                updateSpotsResult = updateSpotActions()

                // Success, with its toast and navigation, happens only when both steps return
                // null, which includes the case where nothing was changed.
                updateSpotsResult?.let {
                    handleError.handle(it, onShowErrorToast)
                } ?: success()
            }
            onDismissProgressDialog?.invoke()
        }
    }

    private fun success() {
        onShowSuccessToast?.invoke(
            R.drawable.user_group_smaller,
            R.string.spot_updated_message,
            spot.value!!.name
        )
        groupFlow.popUpToGroupDetails()
    }

    /**
     * Returns null without a call when the toggle still matches the spot's stored flag; for
     * example, stored true with toggle false sends an unmute request.
     */
    private suspend fun updateSpotAlertsState(): ADTError? {
        if (spot.value!!.mutedActionTriggers ==
            areSpotAlertsDisabled.value!!) return null
        var unMuteSpotAlerts: ADTError? = null
        // Joining the launched job makes this function wait for the service call, so the returned
        // value is the call's result and not the initial null.
        viewModelScope.launch {
            if (areSpotAlertsDisabled.value != true) {
                analyticsServiceContainer.track(
                    event = AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_UNMUTE_FROM_CUSTOM_ALERTS,
                    )
                )
                unMuteSpotAlerts = groupService.unMuteActionTrigger(
                    automatedGroupId = groupId,
                    automatedWorkSpotId = spot.value!!.id
                )
            } else {
                analyticsServiceContainer.track(
                    event = AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_MUTE_FROM_CUSTOM_ALERTS,
                    )
                )
                unMuteSpotAlerts = groupService.muteActionTrigger(
                    automatedGroupId = groupId,
                    automatedWorkSpotId = spot.value!!.id
                )
            }
        }.join()
        return unMuteSpotAlerts
    }

    private suspend fun updateSpotActions(): ADTError? {
        // List equality compares element by element, so reordered or edited alerts count as a
        // change.
        if (initialSpotAlerts == spotAlerts.value!!) return null
        analyticsServiceContainer.track(
            event = AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_MANAGE_SPOT_ALERTS,
            )
        )
        var updateSpotActions: ADTError? = null
        viewModelScope.launch {
            updateSpotActions = groupService.updateSpotActions(groupId, spot.value!!.id, spotAlerts.value!!)
        }.join()
        return updateSpotActions
    }

    fun updateData(groupId: String, spot: AppSpot) {
        this.groupId = groupId
        this.spot.value = spot
        // Throws if the spot arrives with a null mutedActionTriggers.
        areSpotAlertsDisabled.value = spot.mutedActionTriggers!!
    }

    fun onAlertsClicked() {
        // Tells the screen whether the edited list differs from the baseline.
        newAlerts.value = initialSpotAlerts != spotAlerts.value!!
    }

    fun checkGroupAlertsState() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // On success the progress dialog is left open here and closed by fetchSpotAlerts once
            // the alerts arrive.
            val result = groupService.getGroupAlertsState()
            when (result) {
                is ADTResult.Failure -> {
                    onDismissProgressDialog?.invoke()
                    onShowErrorDialog?.invoke()
                }

                is ADTResult.Success -> {
                    groupAlertsState.value = result.value
                    fetchSpotAlerts()
                }
            }
        }
    }

    private fun fetchSpotAlerts() {
        viewModelScope.launch {
            val result = groupService.getSpotAlerts(groupId, spot.value!!.id)
            onDismissProgressDialog?.invoke()
            when (result) {
                is ADTResult.Success -> {
                    result.value.let { alerts ->
                        spotAlerts.value = alerts
                        for (alert in alerts) {
                            initialSpotAlerts.add(alert.copy())
                        }
                    }
                }

                is ADTResult.Failure -> {
                    handleError.handle(result.error, onShowErrorToast)
                }
            }
        }
    }

    fun onToggleSpotAlertsClicked() {
        // While group alerts are paused, the toggle does not change; the user is asked to end the
        // snooze instead.
        if (groupAlertsState.value?.isPaused == true) {
            onShowEndGroupAlertSnoozedDialog?.invoke()
        } else {
            areSpotAlertsDisabled.value = !areSpotAlertsDisabled.value!!
        }
    }

    fun onEndGroupAlertsSnoozed() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = groupService.resumeGroupAlerts()
            onDismissProgressDialog?.invoke()
            when (result) {
                is ADTResult.Failure -> {
                    handleError.handle(result.error, onShowErrorToast)
                }

                is ADTResult.Success -> {
                    onShowSuccessToast?.invoke(R.drawable.ic_spot, R.string.resume_group_alerts_success, null)
                    // Storing the returned state means that, if it is no longer paused, the next
                    // toggle changes the flag instead of showing the snooze dialog.
                    groupAlertsState.value = result.value
                }
            }
        }
    }

    companion object {
        private const val TAG = "AddSpotAlertsViewModel"
    }
}
