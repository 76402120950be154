/*
 * Koin factory function that builds RoadsideAndCrashRequirementsViewModel from six dependencies
 * resolved out of the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashRequirementsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RoadsideAndCrashRequirementsViewModelDefinition : (Scope, ParametersHolder) -> RoadsideAndCrashRequirementsViewModel {
    /**
     * Dependencies are looked up on each invocation, so their definitions need only exist by the
     * time the view model is requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RoadsideAndCrashRequirementsViewModel {
        return RoadsideAndCrashRequirementsViewModel(
            appRepo = scope.get(),
            coordinator = scope.get(),
            adtStore = scope.get(),
            sessionManager = scope.get(),
            dashboardFlow = scope.get(),
            analyticsServiceContainer = scope.get()
        )
    }
}
