/*
 * Turns the silent-alert screen's actions into SOS flow transitions. The step is taken from the
 * coordinator's current flow at init and is null if there is none. Going to the dashboard records
 * the dismissal, then either starts the tracker or ends the flow.
 */
package com.pelderix.juno.features.sos.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SOSFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.services.navigation.shouldGoToTrackMe
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.IncidentResolutionCodeCategory

class SilentAlertEmergencyViewModel(
    private val coordinator: NavCoordinator,
    private val sosFlow: SOSFlow,
    private val sos: SOS,
    private val appRepo: AppContext,
    private val localNotificationsScheduler: LocalNotificationsScheduler
) : ViewModel() {
    var state = MutableLiveData<Steps>()

    init {
        state.value = coordinator.getCurrentFlow()?.steps
    }

    fun updateModelToEmergencySent() {
        sosFlow.emergencySent()
    }

    fun updateModelToResolved() {
        sosFlow.emergencyResolved()
    }

    fun updateModelToDashBoard() {
        appRepo.saveUserDismissedResolutionForSOS(true)

        val activeTrackingSession = sos.trackMeSession
        val resolutionCode = sos.lastResolvedSOSIncidentResolutionCode?.mapToIncidentResolutionCodeCategory()
        // Tracking starts only when the last resolved incident code maps to UserIsOk and a session
        // exists whose shouldGoToTrackMe check is true. Any other category, a missing code, or no
        // session ends the flow.
        if (resolutionCode == IncidentResolutionCodeCategory.UserIsOk &&
            activeTrackingSession != null && activeTrackingSession.shouldGoToTrackMe(appRepo)
        ) {
            // The expiry notification is scheduled only when a duration is present; the tracker
            // starts either way.
            sos.trackMeSession?.info?.durationInMinutes?.let {
                localNotificationsScheduler.attemptToScheduleTrackingExpiring(it)
            }
            coordinator.startTracker()
        } else {
            sosFlow.end()
        }
    }

    fun updateModelToError() {
        sosFlow.emergencyError()
    }

    fun showResolutionCodes() {
        sosFlow.resolutionCodes()
    }
}
