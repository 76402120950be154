/*
 * Builds GroupFullViewModel for Koin from two scope lookups, GroupFlow and
 * AnalyticsServiceContainer.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.GroupFullViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.GroupFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupFullViewModelDefinition: Function2<Scope, ParametersHolder, GroupFullViewModel> {
    /**
     * No qualifier or parameters are used, so each argument is the default definition registered
     * for its type.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GroupFullViewModel = GroupFullViewModel(
        scope.get(GroupFlow::class, null, null),
        scope.get(AnalyticsServiceContainer::class, null, null)
    )
}
