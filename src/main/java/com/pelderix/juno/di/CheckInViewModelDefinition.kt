/*
 * Creates CheckInViewModel for Koin from five services fetched out of the resolving scope,
 * including LocationService alongside GroupFlow and the analytics container.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.CheckInViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.sdk.sos.locationService.LocationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckInViewModelDefinition: Function2<Scope, ParametersHolder, CheckInViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): CheckInViewModel {
        // This uses a block body rather than an expression body, but the effect is the same: each
        // dependency is the unqualified definition of its class, passed in constructor order.
        return CheckInViewModel(
            scope.get(GroupFlow::class, null, null),
            scope.get(GroupService::class, null, null),
            scope.get(HandleErrorUtil::class, null, null),
            scope.get(LocationService::class, null, null),
            scope.get(AnalyticsServiceContainer::class, null, null)
        )
    }
}
