/*
 * Builds AddSpotRadiusViewModel for Koin from five dependencies, each resolved by type from the
 * scope it is invoked on.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.AddSpotRadiusViewModel
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.MapService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.MapMarkersHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddSpotRadiusViewModelDefinition : Function2<Scope, ParametersHolder, AddSpotRadiusViewModel> {
    /**
     * Arguments are matched to the constructor by position, so swapping two lines here changes
     * which service lands in which slot. A missing definition makes scope.get throw at creation.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): AddSpotRadiusViewModel = AddSpotRadiusViewModel(
        scope.get(GroupFlow::class, null, null),
        scope.get(GroupService::class, null, null),
        scope.get(MapMarkersHelper::class, null, null),
        scope.get(HandleErrorUtil::class, null, null),
        scope.get(MapService::class, null, null),
    )
}
