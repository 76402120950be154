/*
 * Builds the splash screen view model by pulling six collaborators from the Koin scope:
 * navigation, session, loading, the ADT store, analytics and app-link handling. Each one is
 * resolved in the order the constructor lists them, and the injection parameters are ignored.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.splashScreen.ui.viewModel.FragmentSplashScreenViewModel
import com.pelderix.juno.services.AppLinkHandler
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentSplashScreenViewModelFactory: (Scope, ParametersHolder) -> FragmentSplashScreenViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FragmentSplashScreenViewModel {
        // If any one definition is missing, scope.get throws and no view model is returned.
        return FragmentSplashScreenViewModel(
            scope.get<NavCoordinator>(),
            scope.get<SessionManager>(),
            scope.get<LoadingService>(),
            scope.get<ADTStore>(),
            scope.get<AnalyticsServiceContainer>(),
            scope.get<AppLinkHandler>()
        )
    }
}
