/*
 * Builds an AlertBottomSheetViewModel for Koin. It resolves the DashboardFlow, LoadingService and
 * NavCoordinator from the requesting scope and passes them to the constructor.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlertBottomSheetViewModelDefinition : (Scope, ParametersHolder) -> AlertBottomSheetViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): AlertBottomSheetViewModel {
        // Each scope.get fails with a Koin error if no definition for that type can be reached
        // from the scope, so all three must be registered.
        return AlertBottomSheetViewModel(
            scope.get<DashboardFlow>(),
            scope.get<LoadingService>(),
            scope.get<NavCoordinator>()
        )
    }
}
