/*
 * Constructs the guardians flow for Koin from a navigator, the SDK permissions service and the SDK
 * emergency contacts manager, all looked up in the calling scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultGuardiansFlow
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuardiansFlowFactory : (Scope, ParametersHolder) -> GuardiansFlow {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GuardiansFlow {
        // Because the arguments are named, their order here need not match the constructor, but
        // they are still evaluated top to bottom, which sets the order in which Koin resolves
        // them.
        return DefaultGuardiansFlow(
            navigator = scope.get<Navigator>(),
            permissionsService = scope.get<PermissionsService>(),
            emergencyContactsManager = scope.get<EmergencyContactsManager>()
        )
    }
}
