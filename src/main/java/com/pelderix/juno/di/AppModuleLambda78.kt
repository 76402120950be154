/*
 * Koin definition function that creates a SuccessfulSubscriptionViewModel from two dependencies
 * resolved out of the given scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.subscriptions.ui.viewModel.SuccessfulSubscriptionViewModel
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleLambda78 : Function2<Scope, ParametersHolder, SuccessfulSubscriptionViewModel> {
  /**
   * ADTStore is passed before NavCoordinator, and that order must follow the constructor's
   * parameters, since Kotlin binds them by position.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SuccessfulSubscriptionViewModel =
      SuccessfulSubscriptionViewModel(scope.get<ADTStore>(null, null),
      scope.get<NavCoordinator>(null, null))
}
