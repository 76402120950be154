/*
 * Builds PlaceSearchViewModel for Koin from GroupFlow, PlacesService and GroupService, each taken
 * from the resolving scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.PlaceSearchViewModel
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.PlacesService
import com.pelderix.juno.services.navigation.GroupFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaceSearchViewModelDefinition: Function2<Scope, ParametersHolder, PlaceSearchViewModel> {
    /**
     * The lookups use no qualifier and no parameters, so the default definition of each type is
     * injected in constructor order.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): PlaceSearchViewModel = PlaceSearchViewModel(
        scope.get(GroupFlow::class, null, null),
        scope.get(PlacesService::class, null, null),
        scope.get(GroupService::class, null, null)
    )
}
