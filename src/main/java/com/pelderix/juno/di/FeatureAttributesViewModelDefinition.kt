/*
 * Gives Koin a definition lambda that builds a FeatureAttributesViewModel from the one
 * SubscriptionFeaturesHelper it resolves out of the current scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.subscriptions.ui.viewModel.FeatureAttributesViewModel
import com.pelderix.juno.features.subscriptions.utils.SubscriptionFeaturesHelper
import org.koin.core.definition.Definition

internal val FeatureAttributesViewModelDefinition: Definition<FeatureAttributesViewModel> = {
    FeatureAttributesViewModel(
        subscriptionFeaturesHelper = get<SubscriptionFeaturesHelper>()
    )
}
