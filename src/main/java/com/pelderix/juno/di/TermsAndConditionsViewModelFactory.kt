/*
 * Builds TermsAndConditionsViewModel for Koin from the SettingsFlow and analytics container
 * obtained from the given scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.TermsAndConditionsViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.SettingsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TermsAndConditionsViewModelFactory : (Scope, ParametersHolder) -> TermsAndConditionsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TermsAndConditionsViewModel {
        // Every invoke constructs a new view model, and the object holds no state, so one instance
        // serves every request.
        return TermsAndConditionsViewModel(
            settingsFlow = scope.get<SettingsFlow>(),
            analyticsServiceContainer = scope.get<AnalyticsServiceContainer>()
        )
    }
}
