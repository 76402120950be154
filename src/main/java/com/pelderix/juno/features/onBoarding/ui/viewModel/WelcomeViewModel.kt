/*
 * Backs the welcome screen with a LiveData state that starts at INITIAL and three button handlers
 * that log analytics before acting. Get Started switches the state to TRANSITION_TO_OVERVIEW, then
 * calls the host's onShowOverview. Create Account and Sign In log a Continue event for the WELCOME
 * step and hand off to the NavCoordinator at the registration or login step.
 */
package com.pelderix.juno.features.onBoarding.ui.viewModel

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Steps

class WelcomeViewModel(
    private val coordinator: NavCoordinator,
    private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    var onShowOverview: (() -> Unit)? = null

    private val currentState = MutableLiveData(States.INITIAL)

    fun getCurrentState() = currentState

    /**
     * Uses LiveData setValue, so it must run on the main thread; no handler here sets WELCOME, so
     * that state comes only through this method.
     */
    fun updateState(newState: States) {
        currentState.value = newState
    }

    fun onGetStartedClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.WELCOME_GET_STARTED
            )
        )
        // The state changes before the callback runs, so observers already see
        // TRANSITION_TO_OVERVIEW when the overview is shown.
        updateState(States.TRANSITION_TO_OVERVIEW)
        onShowOverview?.invoke()
    }

    fun onCreateAccountClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.GET_STARTED)
        )
        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(step = Steps.WELCOME)
        )
        coordinator.startOnBoardingFlow(Steps.REGISTRATION)
    }

    fun onSignInClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.LOGIN)
        )
        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(step = Steps.WELCOME)
        )
        coordinator.startOnBoardingFlow(Steps.LOGIN)
    }

    @Keep
    enum class States {
        INITIAL, TRANSITION_TO_OVERVIEW, WELCOME
    }
}
