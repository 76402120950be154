/*
 * Tells Koin how to build a ShowAllSafetyKitViewModel. It takes the same DashboardFlow and
 * SafetyKitHelper pair as the reorder screen's definition, plus an analytics container.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelper
import com.pelderix.juno.features.dashBoard.ui.viewModel.ShowAllSafetyKitViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.DashboardFlow
import org.koin.core.definition.Definition

/**
 * A get call throws if its type is missing from the Koin modules in use.
 */
internal val ShowAllSafetyKitViewModelDefinition: Definition<ShowAllSafetyKitViewModel> = {
    ShowAllSafetyKitViewModel(
        dashboardFlow = get<DashboardFlow>(),
        safetyKitHelper = get<SafetyKitHelper>(),
        analyticsService = get<AnalyticsServiceContainer>()
    )
}
