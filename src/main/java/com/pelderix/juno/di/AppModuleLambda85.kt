/*
 * Koin definition function that builds an SOSEmergencyViewModel from navigation, an emergency
 * contacts provider and the SOS helper, each resolved from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.sos.viewModel.SOSEmergencyViewModel
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleLambda85 : Function2<Scope, ParametersHolder, SOSEmergencyViewModel> {
  /**
   * IContactsProvider is requested by its interface, so the view model receives whatever
   * implementation is bound to it.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SOSEmergencyViewModel =
      SOSEmergencyViewModel(scope.get<NavCoordinator>(null, null),
      scope.get<IContactsProvider>(null, null),
      scope.get<com.pelderix.juno.features.sos.util.SOSHelper>(null, null))
}
