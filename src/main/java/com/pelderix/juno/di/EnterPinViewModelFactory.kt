/*
 * Builds an EnterPinViewModel for Koin by resolving its four dependencies from the scope by type,
 * without qualifier or injection parameters.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel
import com.pelderix.juno.services.navigation.LoginFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.PermissionsService

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnterPinViewModelFactory : Function2<Scope, ParametersHolder, EnterPinViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnterPinViewModel {
        // Arguments are positional, so their order must match the constructor's. A type with no
        // Koin definition makes the call throw.
        return EnterPinViewModel(
            scope.get(NavCoordinator::class, null, null),
            scope.get(LoginFlow::class, null, null),
            scope.get(SessionManager::class, null, null),
            scope.get(PermissionsService::class, null, null),
        )
    }
}
