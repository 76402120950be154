/*
 * Constructs SilentAlertEmergencyViewModel for Koin, pulling its coordinator, flows, repository
 * and local notification scheduler from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.sos.viewModel.SilentAlertEmergencyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SilentAlertEmergencyViewModelDefinition : (Scope, ParametersHolder) -> SilentAlertEmergencyViewModel {
    /**
     * Both sosFlow and sos are resolved separately, each by its own declared type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SilentAlertEmergencyViewModel {
        return SilentAlertEmergencyViewModel(
            coordinator = scope.get(),
            sosFlow = scope.get(),
            sos = scope.get(),
            appRepo = scope.get(),
            localNotificationsScheduler = scope.get()
        )
    }
}
