/*
 * Creates a RecoverAccountVerificationViewModel through its no-argument constructor; invoke reads
 * nothing from the Koin scope and returns a new instance each call.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountVerificationViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RecoverAccountVerificationViewModelDefinition : Function2<Scope, ParametersHolder, RecoverAccountVerificationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = RecoverAccountVerificationViewModel()
}
