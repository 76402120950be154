/*
 * Creates a DeleteAccountViewModel for Koin, resolving all seven named constructor arguments from
 * the current scope by type; no runtime values from the ParametersHolder are used.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.DeleteAccountViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DeleteAccountViewModelFactory: Scope.(ParametersHolder) -> DeleteAccountViewModel = {
    DeleteAccountViewModel(
        settingsFlow = get(),
        adtStore = get(),
        sessionManager = get(),
        handleError = get(),
        loadingService = get(),
        coordinator = get(),
        analyticsServiceContainer = get()
    )
}
