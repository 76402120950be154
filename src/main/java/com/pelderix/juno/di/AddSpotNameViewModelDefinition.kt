/*
 * Assembles AddSpotNameViewModel for Koin from five scope lookups, with no qualifiers and no
 * parameters.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.AddSpotNameViewModel
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.MapService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.MapMarkersHelper
import com.pelderix.juno.util.Validator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddSpotNameViewModelDefinition: Function2<Scope, ParametersHolder, AddSpotNameViewModel> {
    /**
     * Lookups run on every invocation, so whether GroupFlow or MapService is shared with other
     * view models depends on how those types are registered, not on this code.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AddSpotNameViewModel = AddSpotNameViewModel(
        scope.get(GroupFlow::class, null, null),
        scope.get(MapMarkersHelper::class, null, null),
        scope.get(Validator::class, null, null),
        scope.get(GroupService::class, null, null),
        scope.get(MapService::class, null, null),
    )
}
