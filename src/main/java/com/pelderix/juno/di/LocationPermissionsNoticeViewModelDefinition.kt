/*
 * Constructs LocationPermissionsNoticeViewModel for Koin from four dependencies resolved by type
 * from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.LocationPermissionsNoticeViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationPermissionsNoticeViewModelDefinition: Function2<Scope, ParametersHolder, LocationPermissionsNoticeViewModel> {
    /**
     * GroupService comes first and NavCoordinator comes last. The arguments are positional, so
     * this order is tied to the constructor, and a missing definition for any of them makes
     * scope.get throw.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): LocationPermissionsNoticeViewModel = LocationPermissionsNoticeViewModel(
        scope.get(GroupService::class, null, null),
        scope.get(GroupFlow::class, null, null),
        scope.get(AnalyticsServiceContainer::class, null, null),
        scope.get(NavCoordinator::class, null, null)
    )}
