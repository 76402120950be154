/*
 * Builds a RemoteDeviceUpdateCompletedViewModel for Koin from the device flow, BLE service and
 * NavCoordinator resolved by type from the scope. Injection parameters are unused.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateCompletedViewModel
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteDeviceUpdateCompletedViewModelFactory : Function2<Scope, ParametersHolder, RemoteDeviceUpdateCompletedViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteDeviceUpdateCompletedViewModel {
        // The positional order must match the constructor. Each lookup throws if its type has no
        // definition in the scope.
        return RemoteDeviceUpdateCompletedViewModel(
            scope.get(RemoteSOSDeviceFlow::class, null, null),
            scope.get(BLEService::class, null, null),
            scope.get(NavCoordinator::class, null, null),
        )
    }
}
