/*
 * Koin definition function that builds a RemoteDeviceDetailsViewModel from the same
 * RemoteSOSDeviceFlow and RemoteDeviceUtils types the device list factory uses, but without
 * navigation.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.remoteSOSDevice.utils.RemoteDeviceUtils
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceDetailsViewModel
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleLambda87 : Function2<Scope, ParametersHolder, RemoteDeviceDetailsViewModel> {
  /**
   * Each get call resolves the unqualified binding of its type.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteDeviceDetailsViewModel =
      RemoteDeviceDetailsViewModel(scope.get<RemoteSOSDeviceFlow>(null, null),
      scope.get<RemoteDeviceUtils>(null, null))
}
