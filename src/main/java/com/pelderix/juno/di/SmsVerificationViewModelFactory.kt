/*
 * Creates SmsVerificationViewModel for Koin from the session manager, settings flow and analytics
 * container resolved out of the supplied scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.resetPin.SmsVerificationViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SmsVerificationViewModelFactory : (Scope, ParametersHolder) -> SmsVerificationViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SmsVerificationViewModel {
        // If no SessionManager is registered, Koin throws before SettingsFlow or the analytics
        // container are looked up.
        return SmsVerificationViewModel(
            sessionManager = scope.get<SessionManager>(),
            settingsFlow = scope.get<SettingsFlow>(),
            analyticsServiceContainer = scope.get<AnalyticsServiceContainer>()
        )
    }
}
