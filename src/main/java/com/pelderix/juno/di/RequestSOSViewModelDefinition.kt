/*
 * Builds a RequestSOSViewModel for Koin, giving it both a GroupFlow and a DashboardFlow together
 * with request and analytics helpers.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.sos.viewModel.RequestSOSViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.RequestsUtil
import org.koin.core.definition.Definition

/**
 * Each get resolves by type alone, so the two flow parameters can only be told apart by their
 * distinct types; RequestsUtil arrives as requestUtil.
 */
internal val RequestSOSViewModelDefinition: Definition<RequestSOSViewModel> = {
    RequestSOSViewModel(
        groupFlow = get<GroupFlow>(),
        dashboardFlow = get<DashboardFlow>(),
        requestUtil = get<RequestsUtil>(),
        analyticsServiceContainer = get<AnalyticsServiceContainer>()
    )
}
