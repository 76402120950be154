/*
 * Assembles the LoginFlow as a DefaultLoginFlow from a navigator, flow repository, permissions
 * service and session manager, all resolved from the requesting scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultLoginFlow
import com.pelderix.juno.services.navigation.LoginFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginFlowDefinition : Function2<Scope, ParametersHolder, LoginFlow> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginFlow {
        // Named arguments bind each resolved dependency to its parameter, whatever order the
        // constructor declares them in.
        return DefaultLoginFlow(
            navigator = scope.get(),
            flowRepository = scope.get(),
            permissionsService = scope.get(),
            sessionManager = scope.get()
        )
    }
}
