/*
 * Builds a SpotFullViewModel for Koin from five dependencies resolved in the calling scope, each
 * passed by parameter name.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.SpotFullViewModel
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.HandleErrorUtil
import org.koin.core.definition.Definition

/**
 * Labels must match the constructor exactly: the repo goes to subscriptionsRepo, LoadingService to
 * loading, and HandleErrorUtil to handlerError. A mismatch fails at compile time, not at injection
 * time.
 */
internal val SpotFullViewModelDefinition: Definition<SpotFullViewModel> = {
    SpotFullViewModel(
        groupFlow = get<GroupFlow>(),
        coordinator = get<NavCoordinator>(),
        subscriptionsRepo = get<SubscriptionRepo>(),
        loading = get<LoadingService>(),
        handlerError = get<HandleErrorUtil>()
    )
}
