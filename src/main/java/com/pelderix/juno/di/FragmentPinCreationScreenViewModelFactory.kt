/*
 * Creates FragmentPinCreationScreenViewModel for Koin, handing it the session manager,
 * registration flow, analytics container and navigation coordinator fetched from the supplied
 * scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentPinCreationScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RegistrationFlow
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentPinCreationScreenViewModelFactory : (Scope, ParametersHolder) -> FragmentPinCreationScreenViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FragmentPinCreationScreenViewModel {
        // This constructor names its coordinator parameter navCoordinator, unlike the other
        // factories in this package that use coordinator, so an argument list copied from them
        // needs that name changed.
        return FragmentPinCreationScreenViewModel(
            sessionManager = scope.get<SessionManager>(),
            registrationFlow = scope.get<RegistrationFlow>(),
            analyticsServiceContainer = scope.get<AnalyticsServiceContainer>(),
            navCoordinator = scope.get<NavCoordinator>()
        )
    }
}
