/*
 * Creates a PremiumPromoViewModel for Koin by filling its seven constructor parameters from the
 * scope by inferred type, ignoring any ParametersHolder values passed in.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.subscriptions.ui.viewModel.PremiumPromoViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PremiumPromoViewModelFactory: Scope.(ParametersHolder) -> PremiumPromoViewModel = {
    PremiumPromoViewModel(
        coordinator = get(),
        adtStore = get(),
        loadingService = get(),
        subscriptionRepo = get(),
        sessionManager = get(),
        appRepo = get(),
        analyticsServiceContainer = get()
    )
}
