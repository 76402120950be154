/*
 * Koin definition function for WelcomeViewModel that wires in navigation and analytics resolved
 * from the calling scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleLambda79 : Function2<Scope, ParametersHolder, WelcomeViewModel> {
  /**
   * Both dependencies are fetched by type with no qualifier, and a missing binding makes Koin
   * throw when the view model is requested.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): WelcomeViewModel =
      WelcomeViewModel(scope.get<NavCoordinator>(null, null),
      scope.get<AnalyticsServiceContainer>(null, null))
}
