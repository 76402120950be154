/*
 * Koin definition function that builds an SOSServiceUnavailableViewModel from navigation and the
 * SOS helper.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.sos.viewModel.SOSServiceUnavailableViewModel
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleLambda84 : Function2<Scope, ParametersHolder, SOSServiceUnavailableViewModel> {
  /**
   * SOSHelper is named by its full package path because it is not imported, and it is resolved
   * like the other dependency, by type alone.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SOSServiceUnavailableViewModel =
      SOSServiceUnavailableViewModel(scope.get<NavCoordinator>(null, null),
      scope.get<com.pelderix.juno.features.sos.util.SOSHelper>(null, null))
}
