/*
 * Builds a SubscriptionPlansViewModel for Koin, looking up all nine of its constructor arguments
 * in the given scope by type alone.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.features.subscriptions.utils.SubscriptionFeaturesHelper
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2<Scope, ParametersHolder, T> gives the object the runtime shape of a Koin
 * definition lambda, Scope.(ParametersHolder) -> T, so a module can use it wherever a definition
 * is expected.
 */
internal object AppModuleLambda76 : Function2<Scope, ParametersHolder, SubscriptionPlansViewModel> {
  /**
   * Passing null for qualifier and parameters picks the unqualified binding of each type, and Koin
   * throws if none is declared. Arguments are positional, so the order of these get calls must
   * match the constructor.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionPlansViewModel =
      SubscriptionPlansViewModel(scope.get<NavCoordinator>(null, null),
      scope.get<SubscriptionFeaturesHelper>(null, null),
      scope.get<com.pelderix.juno.services.navigation.DashboardFlow>(null, null),
      scope.get<com.pelderix.sdk.sos.sessionManager.SessionManager>(null, null),
      scope.get<AppContext>(null, null),
      scope.get<SubscriptionRepo>(null, null),
      scope.get<ADTStore>(null, null),
      scope.get<LoadingService>(null, null),
      scope.get<AnalyticsServiceContainer>(null, null))
}
