/*
 * Builds AddSpotAlertsViewModel for Koin from four types looked up in the resolving scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.AddSpotAlertsViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddSpotAlertsViewModelDefinition: Function2<Scope, ParametersHolder, AddSpotAlertsViewModel> {
    /**
     * Each get passes a null qualifier and null parameters, so the unnamed definition of each type
     * is used. Keep the argument order aligned with the constructor.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AddSpotAlertsViewModel = AddSpotAlertsViewModel(
        scope.get(GroupFlow::class, null, null),
        scope.get(GroupService::class, null, null),
        scope.get(HandleErrorUtil::class, null, null),
        scope.get(AnalyticsServiceContainer::class, null, null)
    )
}
