/*
 * Builds a RemoteDeviceSetupViewModel for Koin, resolving five dependencies by type with no
 * qualifier: the device flow, BLE service, navigation coordinator, RemoteDeviceUtils and analytics
 * container. The ParametersHolder is ignored.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.remoteSOSDevice.utils.RemoteDeviceUtils
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteDeviceSetupViewModelFactory : Function2<Scope, ParametersHolder, RemoteDeviceSetupViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteDeviceSetupViewModel {
        // Arguments are positional and resolved left to right, so this order must match the
        // constructor. The first missing Koin definition throws before later types are looked up.
        return RemoteDeviceSetupViewModel(
            scope.get(RemoteSOSDeviceFlow::class, null, null),
            scope.get(BLEService::class, null, null),
            scope.get(NavCoordinator::class, null, null),
            scope.get(RemoteDeviceUtils::class, null, null),
            scope.get(AnalyticsServiceContainer::class, null, null)
        )
    }
}
