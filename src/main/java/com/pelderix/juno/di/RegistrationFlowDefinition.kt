/*
 * Assembles the RegistrationFlow as a DefaultRegistrationFlow from a navigator, flow repository
 * and permissions service resolved from the requesting scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultRegistrationFlow
import com.pelderix.juno.services.navigation.RegistrationFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegistrationFlowDefinition :
    Function2<Scope, ParametersHolder, RegistrationFlow> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RegistrationFlow {
        // Unlike LoginFlowDefinition, this flow is given no session manager.
        return DefaultRegistrationFlow(
            navigator = scope.get(),
            flowRepository = scope.get(),
            permissionsService = scope.get()
        )
    }
}
