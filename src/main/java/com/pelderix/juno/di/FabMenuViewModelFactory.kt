/*
 * Creates a FabMenuViewModel for Koin by resolving navigation, dashboard flow, analytics, loading
 * and request helpers from the given scope, acting as the definition function for that view model.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.RequestsUtil

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FabMenuViewModelFactory : (Scope, ParametersHolder) -> FabMenuViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): FabMenuViewModel {
        // Positional arguments track the constructor's order; a type missing from the scope makes
        // Koin's get throw.
        return FabMenuViewModel(
            scope.get<NavCoordinator>(),
            scope.get<DashboardFlow>(),
            scope.get<AnalyticsServiceContainer>(),
            scope.get<LoadingService>(),
            scope.get<RequestsUtil>()
        )
    }
}
