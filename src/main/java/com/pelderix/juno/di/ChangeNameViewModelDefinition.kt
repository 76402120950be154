/*
 * Builds a ChangeNameViewModel for Koin: invoke resolves each of its five dependencies from the
 * given scope by the type of the matching constructor parameter and passes them in.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.myAccount.ChangeNameViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChangeNameViewModelDefinition :
    Function2<Scope, ParametersHolder, ChangeNameViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ChangeNameViewModel(
        coordinator = scope.get(),
        sessionManager = scope.get(),
        settingsFlow = scope.get(),
        analyticsServiceContainer = scope.get(),
        adtStore = scope.get()
    )
}
