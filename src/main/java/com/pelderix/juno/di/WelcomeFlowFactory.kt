/*
 * Supplies the welcome flow, built from the scope's navigator and flow repository.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultWelcomeFlow
import com.pelderix.juno.services.navigation.FlowRepository
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.navigation.WelcomeFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WelcomeFlowFactory : (Scope, ParametersHolder) -> WelcomeFlow {

    /**
     * invoke returns a new DefaultWelcomeFlow on every call; whether Koin reuses that instance
     * depends on whether the module registers it as single or as factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WelcomeFlow =
        DefaultWelcomeFlow(
            navigator = scope.get<Navigator>(),
            flowRepository = scope.get<FlowRepository>(),
        )
}
