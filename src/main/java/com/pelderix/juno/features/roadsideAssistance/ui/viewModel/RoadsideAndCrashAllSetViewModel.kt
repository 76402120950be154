/*
 * Handles the final roadside setup step: the user either adds the emergency contact number to
 * phone contacts or skips it. The host screen assigns the nullable UI callbacks, and any that are
 * unset are simply not called. Adding fetches the contact numbers in viewModelScope and sends the
 * crash-detection outbound number to navigation. Both paths record in appRepo whether adding the
 * contact was skipped.
 */
package com.pelderix.juno.features.roadsideAssistance.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch

class RoadsideAndCrashAllSetViewModel(private val sessionManager: SessionManager,
                                      private val coordinator: NavCoordinator,
                                      private val appRepo: AppContext,
                                      private val analyticsService: AnalyticsServiceContainer,
                                      private val handleError: HandleErrorUtil
) : ViewModel() {

    var onDismiss : (()-> Unit)? = null
    var onShowProgressDialog : (()-> Unit)? = null
    var onDismissProgressDialog : (()-> Unit)? = null
    /**
     * Passed unchanged to handleError, which receives the failure and this callback.
     */
    var onShowErrorDialog : ((String, Int, (() -> Unit)?) -> Unit)? = null

    fun addEmergencyAssistanceToPhoneContacts() {
        viewModelScope.launch {
            // The progress dialog is dismissed in both result branches before the next step runs.
            onShowProgressDialog?.invoke()
            when (val response = sessionManager.getRoadSideAssistanceContactNumbersAsync()) {
                is ADTResult.Success -> {
                    onDismissProgressDialog?.invoke()
                    // A missing outbound number becomes an empty string, and the add flow still
                    // continues.
                    addEmergencyAssistanceToPhoneContacts(response.value.crashDetectionOutbound ?: "")
                }
                is ADTResult.Failure -> {
                    onDismissProgressDialog?.invoke()
                    handleError.handle(response.error, onShowErrorDialog)
                }
            }
        }
    }

    private fun addEmergencyAssistanceToPhoneContacts(contact : String) {
        // The dialog closes before navigation starts, and the skipped flag is then stored as
        // false.
        onDismiss?.invoke()
        coordinator.addEmergencyAssistanceToPhoneContacts(contact)
        appRepo.saveRoadsideAddContactSkipped(false)
    }

    fun onSkipAddContact() {
        // The skip event is tracked before the flag is saved and the dialog closes.
        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ROADSIDE_SKIP_ADDING_PHONE_NUMBERS))
        appRepo.saveRoadsideAddContactSkipped(true)
        onDismiss?.invoke()
    }
}
