/*
 * Builds a ManageSubscriptionsViewModel as a Koin definition, resolving all six constructor
 * arguments from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.subscriptions.ManageSubscriptionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManageSubscriptionsViewModelDefinition : Function2<Scope, ParametersHolder, ManageSubscriptionsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ManageSubscriptionsViewModel {
        // Each get() infers its type from the matching constructor parameter, so the scope needs a
        // binding for each one.
        return ManageSubscriptionsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
