/*
 * Handles the two actions on the voice activation upgrade success screen. Closing goes straight to
 * the dashboard. Choosing to set up the voice alert first records an analytics event, then starts
 * the phrase setup flow through the coordinator.
 */
package com.pelderix.juno.features.voiceActivation.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.NavCoordinator

class VoiceActivationUpgradeSuccessViewModel(
    private val dashboardFlow: DashboardFlow,
    private val coordinator: NavCoordinator,
    private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    fun onCloseClicked() {
        dashboardFlow.showDashboard()
    }

    fun onSetupVoiceAlertClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(
            kochavaAnalyticsEvents = KochavaAnalyticsEvents.SET_UP_SECRET_PHRASE
        ))

        coordinator.setUpVoiceActivationPhrase()
    }
}
