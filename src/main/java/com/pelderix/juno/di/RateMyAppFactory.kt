/*
 * Builds the default RateMyApp implementation from the AppContext and the navigation coordinator,
 * both looked up in the Koin scope. Injection parameters are ignored.
 */
package com.pelderix.juno.di

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.RateMyApp
import com.pelderix.juno.util.RateMyAppDefault
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RateMyAppFactory: (Scope, ParametersHolder) -> RateMyApp {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RateMyApp {
        return RateMyAppDefault(
            scope.get<AppContext>(),
            scope.get<NavCoordinator>()
        )
    }
}
