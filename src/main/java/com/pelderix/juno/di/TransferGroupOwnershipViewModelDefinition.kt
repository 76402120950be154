/*
 * Creates a TransferGroupOwnershipViewModel for Koin from a GroupFlow, a GroupService, an
 * analytics container and HandleErrorUtil, all resolved from the scope running the lambda.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.TransferGroupOwnershipViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import org.koin.core.definition.Definition

/**
 * Because get is called while the lambda runs, all four dependencies must be resolvable then, or
 * construction throws.
 */
internal val TransferGroupOwnershipViewModelDefinition: Definition<TransferGroupOwnershipViewModel> = {
    TransferGroupOwnershipViewModel(
        groupFlow = get<GroupFlow>(),
        groupService = get<GroupService>(),
        analyticsService = get<AnalyticsServiceContainer>(),
        handleError = get<HandleErrorUtil>()
    )
}
