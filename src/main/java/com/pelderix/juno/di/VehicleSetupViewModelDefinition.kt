/*
 * Builds VehicleSetupViewModel for Koin, resolving coordinator, store, session manager and
 * repository from the scope passed in.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VehicleSetupViewModelDefinition : (Scope, ParametersHolder) -> VehicleSetupViewModel {
    /**
     * Koin throws during creation if any of these four types has no definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VehicleSetupViewModel {
        return VehicleSetupViewModel(
            coordinator = scope.get(),
            adtStore = scope.get(),
            sessionManager = scope.get(),
            appRepo = scope.get()
        )
    }
}
