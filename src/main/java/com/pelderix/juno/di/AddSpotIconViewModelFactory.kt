/*
 * Builds an AddSpotIconViewModel for Koin by resolving each of its seven constructor dependencies
 * from the calling scope, with types inferred from the parameters; the passed ParametersHolder is
 * ignored.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.AddSpotIconViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AddSpotIconViewModelFactory: Scope.(ParametersHolder) -> AddSpotIconViewModel = {
    AddSpotIconViewModel(
        groupFlow = get(),
        groupService = get(),
        analyticsServiceContainer = get(),
        handleError = get(),
        mapMarkersHelper = get(),
        mapService = get(),
        analyticsHelper = get()
    )
}
