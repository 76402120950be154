/*
 * Builds a TrackMeIncidentErrorViewModel as a Koin definition. Its only dependency is the
 * navigation coordinator from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentErrorViewModel
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder

internal object TrackMeIncidentErrorViewModelDefinition :
    Function2<org.koin.core.scope.Scope, ParametersHolder, TrackMeIncidentErrorViewModel> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: ParametersHolder
    ): TrackMeIncidentErrorViewModel {
        // If the scope has no NavCoordinator binding, Koin throws here.
        val navCoordinator: NavCoordinator = scope.get()
        return TrackMeIncidentErrorViewModel(navCoordinator)
    }
}
