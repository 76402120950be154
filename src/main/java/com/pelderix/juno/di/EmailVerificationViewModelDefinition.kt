/*
 * Builds an EmailVerificationViewModel as a Koin definition from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.signIn.ui.viewModel.EmailVerificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmailVerificationViewModelDefinition: Function2<Scope, ParametersHolder, EmailVerificationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EmailVerificationViewModel {
        // Each get() takes its type from the constructor parameter in that position, so reordering
        // those parameters changes what is resolved.
        return EmailVerificationViewModel(
            scope.get(), scope.get(), scope.get(), scope.get()
        )
    }
}
