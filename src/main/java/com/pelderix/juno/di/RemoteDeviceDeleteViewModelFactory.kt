/*
 * Builds a RemoteDeviceDeleteViewModel for Koin from the RemoteSOSDeviceFlow and BLEService
 * resolved by type in the scope. The ParametersHolder is not read.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceDeleteViewModel
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteDeviceDeleteViewModelFactory : Function2<Scope, ParametersHolder, RemoteDeviceDeleteViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteDeviceDeleteViewModel {
        // The flow comes before the BLE service, the reverse of the rename factory, so check the
        // order against this constructor.
        return RemoteDeviceDeleteViewModel(
            scope.get(RemoteSOSDeviceFlow::class, null, null),
            scope.get(BLEService::class, null, null),
        )
    }
}
