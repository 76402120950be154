/*
 * Koin definition that constructs a WhyAreYouLeavingViewModel, resolving its five dependencies
 * from the current scope by parameter type; the ParametersHolder argument goes unused.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.WhyAreYouLeavingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WhyAreYouLeavingViewModelFactory: Scope.(ParametersHolder) -> WhyAreYouLeavingViewModel = {
    WhyAreYouLeavingViewModel(
        settingsFlow = get(),
        groupService = get(),
        subscriptionRepo = get(),
        handleError = get(),
        analyticsServiceContainer = get()
    )
}
