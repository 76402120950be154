/*
 * Builds MyAccountViewModel for Koin from the SettingsFlow and ADTStore resolved out of the given
 * scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.myAccount.MyAccountViewModel
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyAccountViewModelFactory : (Scope, ParametersHolder) -> MyAccountViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyAccountViewModel {
        // Neither lookup is cached here, so each invoke asks the scope again.
        return MyAccountViewModel(
            settingsFlow = scope.get<SettingsFlow>(),
            adtStore = scope.get<ADTStore>()
        )
    }
}
