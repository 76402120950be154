/*
 * Builds FragmentVerificationScreenViewModel for Koin from six scope lookups, including both
 * RegistrationFlow and AccountRecoveryFlow plus NavCoordinator.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.AccountRecoveryFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RegistrationFlow
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentVerificationScreenViewModelDefinition: Function2<Scope, ParametersHolder, FragmentVerificationScreenViewModel> {
    /**
     * Each of the six is the unqualified definition of its type. If any of them, such as ADTStore,
     * lacks a definition in scope, scope.get throws and no view model is created.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): FragmentVerificationScreenViewModel = FragmentVerificationScreenViewModel(
        scope.get(SessionManager::class, null, null),
        scope.get(RegistrationFlow::class, null, null),
        scope.get(AnalyticsServiceContainer::class, null, null),
        scope.get(NavCoordinator::class, null, null),
        scope.get(ADTStore::class, null, null),
        scope.get(AccountRecoveryFlow::class, null, null)
    )}
