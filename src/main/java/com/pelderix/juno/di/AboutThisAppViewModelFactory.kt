/*
 * Builds AboutThisAppViewModel for Koin from the SettingsFlow resolved out of the given scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.AboutThisAppViewModel
import com.pelderix.juno.services.navigation.SettingsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AboutThisAppViewModelFactory : (Scope, ParametersHolder) -> AboutThisAppViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AboutThisAppViewModel {
        // Throws Koin's lookup exception when no SettingsFlow definition is reachable from this
        // scope.
        return AboutThisAppViewModel(settingsFlow = scope.get<SettingsFlow>())
    }
}
