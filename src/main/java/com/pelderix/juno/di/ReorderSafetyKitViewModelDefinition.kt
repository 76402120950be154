/*
 * Defines how Koin creates a ReorderSafetyKitViewModel: it resolves a DashboardFlow and a
 * SafetyKitHelper from the current scope and passes both by name.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelper
import com.pelderix.juno.features.dashBoard.ui.viewModel.ReorderSafetyKitViewModel
import com.pelderix.juno.services.navigation.DashboardFlow
import org.koin.core.definition.Definition

internal val ReorderSafetyKitViewModelDefinition: Definition<ReorderSafetyKitViewModel> = {
    ReorderSafetyKitViewModel(
        dashboardFlow = get<DashboardFlow>(),
        safetyKitHelper = get<SafetyKitHelper>()
    )
}
