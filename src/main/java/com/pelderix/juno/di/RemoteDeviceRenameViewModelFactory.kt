/*
 * Builds a RemoteDeviceRenameViewModel for Koin from the BLEService and RemoteSOSDeviceFlow
 * resolved by type in the scope. The ParametersHolder is unused.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRenameViewModel
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteDeviceRenameViewModelFactory : Function2<Scope, ParametersHolder, RemoteDeviceRenameViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteDeviceRenameViewModel {
        // The BLE service comes first here, unlike the delete factory, and the positional order
        // must match this constructor.
        return RemoteDeviceRenameViewModel(
            scope.get(BLEService::class, null, null),
            scope.get(RemoteSOSDeviceFlow::class, null, null),
        )
    }
}
