/*
 * Builds RoadsideAssistanceViewModel for Koin from five dependencies, including the loading
 * service and sos, each resolved from the given scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAssistanceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RoadsideAssistanceViewModelDefinition : (Scope, ParametersHolder) -> RoadsideAssistanceViewModel {
    /**
     * Resolution runs in argument order, and a failure on any one aborts construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RoadsideAssistanceViewModel {
        return RoadsideAssistanceViewModel(
            sessionManager = scope.get(),
            loadingService = scope.get(),
            sos = scope.get(),
            analyticsServiceContainer = scope.get(),
            adtStore = scope.get()
        )
    }
}
