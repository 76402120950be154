/*
 * Koin definition function that builds a RemoteDevicesViewModel from the remote SOS device flow,
 * navigation and device utilities resolved from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.remoteSOSDevice.utils.RemoteDeviceUtils
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDevicesViewModel
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleLambda86 : Function2<Scope, ParametersHolder, RemoteDevicesViewModel> {
  /**
   * The argument order, flow then NavCoordinator then RemoteDeviceUtils, must follow the
   * constructor, since Kotlin binds them by position.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteDevicesViewModel =
      RemoteDevicesViewModel(scope.get<RemoteSOSDeviceFlow>(null, null),
      scope.get<NavCoordinator>(null, null), scope.get<RemoteDeviceUtils>(null, null))
}
