/*
 * Builds a LoginCodeViewModel from four dependencies resolved in a Koin scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.LoginFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call creates a new instance and ignores the parameters holder; any get throws if the scope
 * lacks a definition for that type.
 */
internal val LoginCodeViewModelFactory = { scope: Scope, _: ParametersHolder ->
    LoginCodeViewModel(
        scope.get<SessionManager>(),
        scope.get<LoginFlow>(),
        scope.get<AnalyticsServiceContainer>(),
        scope.get<NavCoordinator>(),
    )
}
