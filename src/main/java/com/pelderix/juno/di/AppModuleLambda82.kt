/*
 * Koin definition function that builds an SOSInProgressViewModel from the SOS navigation flow and
 * the NavCoordinator resolved from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.sos.viewModel.SOSInProgressViewModel
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SOSFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleLambda82 : Function2<Scope, ParametersHolder, SOSInProgressViewModel> {
  /**
   * SOSFlow goes first to match the constructor's positional parameters.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SOSInProgressViewModel =
      SOSInProgressViewModel(scope.get<SOSFlow>(null, null), scope.get<NavCoordinator>(null, null))
}
