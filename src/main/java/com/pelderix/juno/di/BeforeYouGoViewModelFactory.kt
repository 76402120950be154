/*
 * Koin definition that creates a BeforeYouGoViewModel by pulling all six constructor arguments
 * from the scope by their parameter types; a missing binding makes resolution fail.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.BeforeYouGoViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BeforeYouGoViewModelFactory: Scope.(ParametersHolder) -> BeforeYouGoViewModel = {
    BeforeYouGoViewModel(
        settingsFlow = get(),
        groupService = get(),
        subscriptionRepo = get(),
        coordinator = get(),
        handleError = get(),
        analyticsServiceContainer = get()
    )
}
