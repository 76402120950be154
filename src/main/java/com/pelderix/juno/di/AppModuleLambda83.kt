/*
 * Koin definition function that builds an SOSUserIsOkViewModel whose only dependency is the
 * NavCoordinator resolved from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.sos.viewModel.SOSUserIsOkViewModel
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleLambda83 : Function2<Scope, ParametersHolder, SOSUserIsOkViewModel> {
  /**
   * A new view model is constructed on each invocation.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SOSUserIsOkViewModel =
      SOSUserIsOkViewModel(scope.get<NavCoordinator>(null, null))
}
