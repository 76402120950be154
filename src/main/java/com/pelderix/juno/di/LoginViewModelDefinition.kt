/*
 * Creates a LoginViewModel from four dependencies resolved from the Koin scope by parameter type.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.signIn.ui.viewModel.LoginViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginViewModelDefinition :
    Function2<Scope, ParametersHolder, LoginViewModel> {
    /**
     * Arguments are named, so reordering these lines does not mix up constructor slots.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LoginViewModel(
        coordinator = scope.get(),
        analyticsServiceContainer = scope.get(),
        sessionManager = scope.get(),
        loginFlow = scope.get()
    )
}
