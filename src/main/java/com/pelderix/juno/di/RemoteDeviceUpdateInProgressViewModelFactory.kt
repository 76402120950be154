/*
 * Builds a RemoteDeviceUpdateInProgressViewModel for Koin from the BLE service, the device flow
 * and the analytics container, each resolved by type with no qualifier. The ParametersHolder is
 * not read.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateInProgressViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteDeviceUpdateInProgressViewModelFactory : Function2<Scope, ParametersHolder, RemoteDeviceUpdateInProgressViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteDeviceUpdateInProgressViewModel {
        // Unlike the completed-update factory, the BLE service comes before the flow here. The
        // positional order must match this constructor.
        return RemoteDeviceUpdateInProgressViewModel(
            scope.get(BLEService::class, null, null),
            scope.get(RemoteSOSDeviceFlow::class, null, null),
            scope.get(AnalyticsServiceContainer::class, null, null),
        )
    }
}
