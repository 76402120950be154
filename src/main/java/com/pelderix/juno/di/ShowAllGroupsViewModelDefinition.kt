/*
 * Defines a Koin lambda that creates a ShowAllGroupsViewModel from a resolved GroupFlow and an
 * AnalyticsServiceContainer, the latter bound to analyticsService.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.ShowAllGroupsViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.GroupFlow
import org.koin.core.definition.Definition

internal val ShowAllGroupsViewModelDefinition: Definition<ShowAllGroupsViewModel> = {
    ShowAllGroupsViewModel(
        groupFlow = get<GroupFlow>(),
        analyticsService = get<AnalyticsServiceContainer>()
    )
}
