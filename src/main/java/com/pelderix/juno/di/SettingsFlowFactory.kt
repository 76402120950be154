/*
 * Assembles the settings flow from the navigator, flow repository, guardians flow and remote SOS
 * device flow in the calling scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultSettingsFlow
import com.pelderix.juno.services.navigation.FlowRepository
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow
import com.pelderix.juno.services.navigation.SettingsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsFlowFactory : (Scope, ParametersHolder) -> SettingsFlow {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsFlow {
        // Two of the four dependencies are other flows, and both are resolved before the settings
        // flow exists. Their own definitions therefore cannot request SettingsFlow without
        // recursing.
        return DefaultSettingsFlow(
            navigator = scope.get<Navigator>(),
            flowRepository = scope.get<FlowRepository>(),
            guardiansFlow = scope.get<GuardiansFlow>(),
            remoteSOSDeviceFlow = scope.get<RemoteSOSDeviceFlow>()
        )
    }
}
