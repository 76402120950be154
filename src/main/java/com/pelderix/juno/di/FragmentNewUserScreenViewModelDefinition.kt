/*
 * Builds FragmentNewUserScreenViewModel for Koin from five dependencies, each fetched from the
 * scope by its parameter's type. Named arguments keep the wiring right even if the constructor's
 * parameter order changes.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.signUp.ui.viewModel.FragmentNewUserScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentNewUserScreenViewModelDefinition :
    (Scope, ParametersHolder) -> FragmentNewUserScreenViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): FragmentNewUserScreenViewModel {
        return FragmentNewUserScreenViewModel(
            coordinator = scope.get(),
            sessionManager = scope.get(),
            registrationFlow = scope.get(),
            analyticsServiceContainer = scope.get(),
            accountRecoveryFlow = scope.get(),
        )
    }

}
