/*
 * Creates a RecoverAccountPhoneViewModel with its no-argument constructor, so invoke needs nothing
 * from the Koin scope and yields a new instance per call.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountPhoneViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RecoverAccountPhoneViewModelDefinition : Function2<Scope, ParametersHolder, RecoverAccountPhoneViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = RecoverAccountPhoneViewModel()
}
