/*
 * Builds the account recovery flow for Koin by resolving its navigator, flow repository and
 * permissions service from the requesting scope and passing them to the default implementation.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.AccountRecoveryFlow
import com.pelderix.juno.services.navigation.DefaultAccountRecoveryFlow
import com.pelderix.juno.services.navigation.FlowRepository
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object is a function of scope and parameters, which matches the shape of Koin's definition
 * lambda, so it can be given to a module in place of an inline block.
 */
internal object AccountRecoveryFlowFactory : (Scope, ParametersHolder) -> AccountRecoveryFlow {

    /**
     * Each call constructs a new instance, and because parameters is never read, values passed at
     * injection time have no effect.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountRecoveryFlow =
        DefaultAccountRecoveryFlow(
            navigator = scope.get<Navigator>(),
            flowRepository = scope.get<FlowRepository>(),
            permissionsService = scope.get<PermissionsService>()
        )
}
