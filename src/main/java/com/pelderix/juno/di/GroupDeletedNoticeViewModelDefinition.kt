/*
 * Builds GroupDeletedNoticeViewModel for Koin from the scope's GroupFlow and NavCoordinator.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.GroupDeletedNoticeViewModel
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupDeletedNoticeViewModelDefinition : Function2<Scope, ParametersHolder, GroupDeletedNoticeViewModel> {
    /**
     * Both are fetched by type each time this runs, with no qualifier or parameters, and are
     * passed in constructor order.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GroupDeletedNoticeViewModel = GroupDeletedNoticeViewModel(
        scope.get(GroupFlow::class, null, null),
        scope.get(NavCoordinator::class, null, null),
    )
}
