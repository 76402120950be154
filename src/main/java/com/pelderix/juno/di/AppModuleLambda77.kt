/*
 * Koin definition function that builds a PlansComparisonTableViewModel from the scope's
 * NavCoordinator and SubscriptionFeaturesHelper.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.subscriptions.ui.viewModel.PlansComparisonTableViewModel
import com.pelderix.juno.features.subscriptions.utils.SubscriptionFeaturesHelper
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleLambda77 : Function2<Scope, ParametersHolder, PlansComparisonTableViewModel> {
  /**
   * Each call constructs a new view model, and neither get call passes a qualifier, so the default
   * binding of each type is used.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): PlansComparisonTableViewModel =
      PlansComparisonTableViewModel(scope.get<NavCoordinator>(null, null),
      scope.get<SubscriptionFeaturesHelper>(null, null))
}
