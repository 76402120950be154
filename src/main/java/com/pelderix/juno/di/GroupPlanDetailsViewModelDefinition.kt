/*
 * Tells Koin how to construct a GroupPlanDetailsViewModel. Each of its seven dependencies is
 * fetched from the resolving scope with a typed get call and handed over by parameter name.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.GroupPlanDetailsViewModel
import com.pelderix.juno.features.subscriptions.utils.SubscriptionFeaturesHelper
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.HandleErrorUtil
import org.koin.core.definition.Definition

/**
 * If any of these types has no Koin definition, get throws and no view model is created. Several
 * parameter names differ from their types, such as handleError for HandleErrorUtil and coordinator
 * for NavCoordinator.
 */
internal val GroupPlanDetailsViewModelDefinition: Definition<GroupPlanDetailsViewModel> = {
    GroupPlanDetailsViewModel(
        groupService = get<GroupService>(),
        groupFlow = get<GroupFlow>(),
        subscriptionRepo = get<SubscriptionRepo>(),
        handleError = get<HandleErrorUtil>(),
        subscriptionFeaturesHelper = get<SubscriptionFeaturesHelper>(),
        coordinator = get<NavCoordinator>(),
        loadingService = get<LoadingService>()
    )
}
