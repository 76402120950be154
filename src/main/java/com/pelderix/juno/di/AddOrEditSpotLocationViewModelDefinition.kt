/*
 * Builds an AddOrEditSpotLocationViewModel for Koin, taking all ten of its constructor arguments
 * from the resolving scope. The object has Koin's definition shape, Scope and ParametersHolder in
 * and the instance out, so it can stand in for a lambda at registration.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.AddOrEditSpotLocationViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsHelper
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.MapService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.Validator
import com.pelderix.sdk.sos.locationService.LocationService
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddOrEditSpotLocationViewModelDefinition : Function2<Scope, ParametersHolder, AddOrEditSpotLocationViewModel> {
    /**
     * Arguments are positional, so their order must follow the constructor. A type with no
     * definition in scope makes scope.get throw when this view model is requested.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AddOrEditSpotLocationViewModel = AddOrEditSpotLocationViewModel(
        scope.get(GroupFlow::class, null, null),
        scope.get(GroupService::class, null, null),
        scope.get(LocationService::class, null, null),
        scope.get(PermissionsService::class, null, null),
        scope.get(AppContext::class, null, null),
        scope.get(Validator::class, null, null),
        scope.get(HandleErrorUtil::class, null, null),
        scope.get(MapService::class, null, null),
        scope.get(AnalyticsHelper::class, null, null),
        scope.get(AnalyticsServiceContainer::class, null, null),
    )
}
