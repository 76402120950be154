/*
 * Backs a notification-preferences screen that pauses ("snoozes") and resumes group alerts. The
 * screen first sets the nullable callback fields, then calls initAlertNotificationsState to load
 * the current state from GroupService. Each service call runs in viewModelScope, shows the
 * progress callback before the call and dismisses it after. A successful result is stored in
 * alertState, while failures go to an error dialog or to HandleErrorUtil. snoozeOptions lists the
 * selectable durations, where a null time amount means pausing indefinitely.
 */
package com.pelderix.juno.features.settings.viewModel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.features.settings.view.SnoozeDurationBottomSheet.SnoozeDuration
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.GroupAlertsState
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.sdk.sos.groupManager.NotificationPauseTimeAmount
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class NotificationPreferencesViewModel(
    private val settingsFlow: SettingsFlow,
    private val groupService: GroupService,
    private val handleError: HandleErrorUtil,
    private val analyticsService: AnalyticsServiceContainer
) : ViewModel() {

    companion object {
        private const val TAG = "NotificationPrefVM"
    }


    /**
     * Stays null until initAlertNotificationsState succeeds; onSnoozeAlertsClicked dereferences it
     * with !!, so it must only be called after a successful load.
     */
    val alertState = MutableLiveData<GroupAlertsState?>(null)
    /**
     * If this is true when the load succeeds, the resume dialog opens right after the state
     * arrives.
     */
    var shouldShowResumeAlertDialog = false
    /**
     * The 24-hour entry starts selected; the indefinite entry carries a null time amount, which
     * onPauseGroupAlerts passes on unchanged and logAnalytics maps to the indefinite event.
     */
    var snoozeOptions = listOf(
        SnoozeDuration(R.string.snooze_for_24_hours, NotificationPauseTimeAmount.H24, true),
        SnoozeDuration(R.string.snooze_for_72_hours, NotificationPauseTimeAmount.H72, false),
        SnoozeDuration(R.string.snooze_for_1_week, NotificationPauseTimeAmount.W1, false),
        SnoozeDuration(R.string.snooze_indefinitely, null, false),
    )

    /**
     * Each callback is called through ?.invoke, so any hook left null is silently skipped.
     */
    var onShowPauseGroupAlertsDialog: (() -> Unit)? = null
    var onShowResumeGroupAlertsDialog: (() -> Unit)? = null
    var onShowIndefinitelyDialog: (() -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null
    var onShowErrorDialog: (() -> Unit)? = null
    var onShowSuccessToast: ((Int, Int) -> Unit)? = null

    fun onBackClicked() {
        settingsFlow.back()
    }

    fun onSnoozeAlertsClicked() {
        // Assigns a new GroupAlertsState built from the same two fields, which makes LiveData
        // notify observers again; throws NullPointerException if no state has been loaded.
        alertState.value =
            GroupAlertsState(isPaused = alertState.value!!.isPaused, isPausedUntil = alertState.value!!.isPausedUntil)

        // A paused state offers the resume dialog; an unpaused or unknown state offers the pause
        // dialog.
        if (alertState.value?.isPaused == true) {
            onShowResumeGroupAlertsDialog?.invoke()
        } else {
            onShowPauseGroupAlertsDialog?.invoke()
        }
    }

    fun initAlertNotificationsState() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = groupService.getGroupAlertsState()
            Log.d(TAG, "initAlertNotificationsState() called result = $result")
            // Dismissed before branching, so the progress dialog closes on both success and
            // failure.
            onDismissProgressDialog?.invoke()
            when (result) {
                is ADTResult.Failure -> onShowErrorDialog?.invoke()
                is ADTResult.Success -> {
                    alertState.value = result.value
                    if (shouldShowResumeAlertDialog) {
                        onShowResumeGroupAlertsDialog?.invoke()
                    }
                }
            }
        }
    }

    fun onResumeGroupAlerts() {
        // Tracked when the resume is requested, before the result is known, so it is sent even if
        // the resume fails.
        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.GLOBAL_SETTINGS_SNOOZE_USER_ENDS))
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = groupService.resumeGroupAlerts()
            onDismissProgressDialog?.invoke()
            Log.d(TAG, "resumeGroupAlerts result = $result")
            when (result) {
                is ADTResult.Failure -> handleError.handle(result.error, onShowErrorToast)
                is ADTResult.Success -> {
                    // Arguments are a drawable resource id and a string resource id.
                    onShowSuccessToast?.invoke(
                        R.drawable.ic_spot,
                        R.string.resume_group_alerts_success
                    )
                    alertState.value = result.value
                }
            }
        }
    }

    fun onPauseGroupAlerts(durationEnumValue: NotificationPauseTimeAmount?) {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = groupService.pauseGroupAlerts(durationEnumValue)
            onDismissProgressDialog?.invoke()
            Log.d(TAG, "pauseGroupAlerts result = $result")
            when (result) {
                is ADTResult.Failure -> {
                    // Failure leaves alertState unchanged and sends the error to onShowErrorToast
                    // through HandleErrorUtil before tracking the error event.
                    handleError.handle(result.error, onShowErrorToast)
                    analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.GLOBAL_SETTINGS_SNOOZE_ERROR))
                }

                is ADTResult.Success -> {
                    alertState.value = result.value
                    // The duration event is only tracked after a successful pause.
                    logAnalytics(durationEnumValue)
                }
            }
        }
    }

    /**
     * Maps the requested duration to its analytics event; for example W1 gives
     * GLOBAL_SETTINGS_SNOOZE_1W and null gives GLOBAL_SETTINGS_SNOOZE_INDEFINITELY.
     */
    private fun logAnalytics(pauseTimeAmount: NotificationPauseTimeAmount?) {
        val eventName = when (pauseTimeAmount) {
            NotificationPauseTimeAmount.H24 -> KochavaAnalyticsEvents.GLOBAL_SETTINGS_SNOOZE_24H
            NotificationPauseTimeAmount.H72 -> KochavaAnalyticsEvents.GLOBAL_SETTINGS_SNOOZE_72H
            NotificationPauseTimeAmount.W1 -> KochavaAnalyticsEvents.GLOBAL_SETTINGS_SNOOZE_1W
            null -> KochavaAnalyticsEvents.GLOBAL_SETTINGS_SNOOZE_INDEFINITELY
        }
        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = eventName))
    }

    fun onSelectOneWeek() {
        // Mutates isSelected on the existing items in place: the current selection is cleared
        // first, so at most one option stays selected. If no entry has W1, none is selected.
        snoozeOptions.firstOrNull { it.isSelected }?.isSelected = false
        snoozeOptions.firstOrNull { it.timeAmount == NotificationPauseTimeAmount.W1 }?.isSelected = true
        onShowPauseGroupAlertsDialog?.invoke()
    }

    fun onSnoozeDurationSelected(snoozeDuration: SnoozeDuration) {
        // Only the indefinite option opens a confirmation dialog here; choosing any other duration
        // triggers nothing in this method.
        if (snoozeDuration.timeAmount == null) {
            onShowIndefinitelyDialog?.invoke()
        }
    }
}
