/*
 * Produces the RecoverAccountFlow implementation from the scope's navigator, flow repository and
 * permissions service; it takes the same dependencies as AccountRecoveryFlowFactory but builds a
 * separate type.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultRecoverAccountFlow
import com.pelderix.juno.services.navigation.FlowRepository
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.navigation.RecoverAccountFlow
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecoverAccountFlowFactory : (Scope, ParametersHolder) -> RecoverAccountFlow {

    /**
     * No value from parameters is used, so callers cannot override any of the three dependencies
     * at injection time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecoverAccountFlow =
        DefaultRecoverAccountFlow(
            navigator = scope.get<Navigator>(),
            flowRepository = scope.get<FlowRepository>(),
            permissionsService = scope.get<PermissionsService>()
        )
}
