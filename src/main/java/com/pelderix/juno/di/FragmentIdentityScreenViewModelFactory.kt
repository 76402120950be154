/*
 * Koin factory lambda for FragmentIdentityScreenViewModel, where each of its six dependencies
 * comes from the scope through get, with types inferred from the constructor's parameters.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FragmentIdentityScreenViewModelFactory: Scope.(ParametersHolder) -> FragmentIdentityScreenViewModel = {
    FragmentIdentityScreenViewModel(
        coordinator = get(),
        sessionManager = get(),
        registrationFlow = get(),
        settingsFlow = get(),
        analyticsServiceContainer = get(),
        adtStore = get()
    )
}
