/*
 * Builds DeleteSpotViewModel for Koin from four scope lookups.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.DeleteSpotViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteSpotViewModelDefinition : Function2<Scope, ParametersHolder, DeleteSpotViewModel> {
    /**
     * GroupService is passed ahead of GroupFlow here, unlike in most sibling definitions. Because
     * the arguments are positional, copying another definition's order would misplace them.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): DeleteSpotViewModel = DeleteSpotViewModel(
        scope.get(GroupService::class, null, null),
        scope.get(GroupFlow::class, null, null),
        scope.get(HandleErrorUtil::class, null, null),
        scope.get(AnalyticsServiceContainer::class, null, null)
    )
}
