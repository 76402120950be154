/*
 * Creates a WhatsNewViewModel for Koin, resolving its single settingsFlow dependency from the
 * scope by type.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.WhatsNewViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WhatsNewViewModelFactory: Scope.(ParametersHolder) -> WhatsNewViewModel = {
    WhatsNewViewModel(
        settingsFlow = get()
    )
}
