/*
 * Builds a RemoteDeviceIncompatibleViewModel for Koin from the RemoteSOSDeviceFlow and
 * NavCoordinator in the scope, resolved by type with no qualifier. Injection parameters are
 * ignored.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceIncompatibleViewModel
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteDeviceIncompatibleViewModelFactory : Function2<Scope, ParametersHolder, RemoteDeviceIncompatibleViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteDeviceIncompatibleViewModel {
        // Arguments are positional, so this order must match the constructor. A missing definition
        // makes Koin throw.
        return RemoteDeviceIncompatibleViewModel(
            scope.get(RemoteSOSDeviceFlow::class, null, null),
            scope.get(NavCoordinator::class, null, null),
        )
    }
}
