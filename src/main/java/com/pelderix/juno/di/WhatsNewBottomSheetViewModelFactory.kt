/*
 * Builds a WhatsNewBottomSheetViewModel for Koin from two scope-resolved dependencies, coordinator
 * and appRepo, with types inferred from the constructor.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.dashBoard.ui.viewModel.WhatsNewBottomSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WhatsNewBottomSheetViewModelFactory: Scope.(ParametersHolder) -> WhatsNewBottomSheetViewModel = {
    WhatsNewBottomSheetViewModel(
        coordinator = get(),
        appRepo = get()
    )
}
