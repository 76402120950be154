/*
 * Builds a RemoteDeviceRequirementsViewModel for Koin from three dependencies resolved by type in
 * the scope: the device flow, RemoteDeviceUtils and the NavCoordinator. Injection parameters are
 * not read.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.remoteSOSDevice.utils.RemoteDeviceUtils
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRequirementsViewModel
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteDeviceRequirementsViewModelFactory : Function2<Scope, ParametersHolder, RemoteDeviceRequirementsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteDeviceRequirementsViewModel {
        // The positional order must follow the constructor. A type with no Koin definition throws
        // before construction.
        return RemoteDeviceRequirementsViewModel(
            scope.get(RemoteSOSDeviceFlow::class, null, null),
            scope.get(RemoteDeviceUtils::class, null, null),
            scope.get(NavCoordinator::class, null, null),
        )
    }
}
