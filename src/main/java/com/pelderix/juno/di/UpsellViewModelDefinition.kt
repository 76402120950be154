/*
 * Produces UpsellViewModel for Koin with five dependencies, among them the subscription features
 * helper, all resolved from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.subscriptions.ui.viewModel.UpsellViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpsellViewModelDefinition : (Scope, ParametersHolder) -> UpsellViewModel {
    /**
     * The loading parameter receives whatever Koin binds to its declared type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpsellViewModel {
        return UpsellViewModel(
            coordinator = scope.get(),
            loading = scope.get(),
            analyticsServiceContainer = scope.get(),
            adtStore = scope.get(),
            subscriptionFeaturesHelper = scope.get()
        )
    }
}
