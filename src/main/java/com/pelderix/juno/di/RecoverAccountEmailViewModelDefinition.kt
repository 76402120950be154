/*
 * Creates a RecoverAccountEmailViewModel whose one dependency, coordinator, is resolved from the
 * Koin scope by its parameter type on each invoke.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountEmailViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RecoverAccountEmailViewModelDefinition : Function2<Scope, ParametersHolder, RecoverAccountEmailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = RecoverAccountEmailViewModel(
        coordinator = scope.get()
    )
}
