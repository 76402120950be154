/*
 * Handles the "all the time" location permission step. A click logs an event and then, above
 * Android 10 (Q), hands off to the coordinator's Android 11 permission screen; otherwise it asks
 * the view through its callback. When the permission is granted or permanently denied, or when the
 * screen is closed, it logs a continue event and moves on, choosing the registration or login path
 * by the coordinator's current flow.
 */
package com.pelderix.juno.features.permission.ui.viewModel

import android.os.Build
import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.Flows
import com.pelderix.juno.services.navigation.LoginFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RegistrationFlow
import com.pelderix.juno.services.navigation.Steps

class LocationPermissionAllTheTimeViewModel(
    private var registrationFlow: RegistrationFlow,
    private val coordinator: NavCoordinator,
    private var analyticsServiceContainer: AnalyticsServiceContainer,
    private var loginFlow: LoginFlow
) : ViewModel() {

    var onRequestLocationPermission: (() -> Unit)? = null

    private fun navigateToNextScreen() {


        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(
                step = Steps.LOCATION_ACCESS,
            )
        )
        // A null current flow does not count as registration, so the login flow's syncProfile
        // runs.
        if (coordinator.getCurrentFlow()?.flow == Flows.REGISTRATION_FLOW) {
            registrationFlow.updateIdentityProfile()
        } else {
            loginFlow.syncProfile()
        }

    }

    fun setState(granted: Boolean, neverAskAgain: Boolean) {
        // Only a plain denial, (false, false), keeps the user on this screen.
        if (neverAskAgain || granted) {
            navigateToNextScreen()
        }
    }

    fun onLocationPermissionClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.LOCATION_ACCESS
            )
        )

        // SDK_INT above Q means Android 11 or newer, where the view callback is not used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            coordinator.showAndroid11Permission()
        } else {
            onRequestLocationPermission?.invoke()
        }
    }

    fun onCloseClicked() {
        navigateToNextScreen()
    }

    /**
     * Drops the view's lambda when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        this.onRequestLocationPermission = null
    }
}
