/*
 * Builds a TrackMeIncidentResolvedViewModel as a Koin definition, with the navigation coordinator
 * from the scope as its only dependency.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentResolvedViewModel
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder

internal object TrackMeIncidentResolvedViewModelDefinition :
    Function2<org.koin.core.scope.Scope, ParametersHolder, TrackMeIncidentResolvedViewModel> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: ParametersHolder
    ): TrackMeIncidentResolvedViewModel {
        // The declared val type selects the binding, and a missing one makes Koin throw.
        val navCoordinator: NavCoordinator = scope.get()
        return TrackMeIncidentResolvedViewModel(navCoordinator)
    }
}
