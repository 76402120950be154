/*
 * Creates a ColorProvider from the AppContext held in the Koin scope. GroupServiceFactory asks for
 * a ColorProvider, so group services resolve only when this definition is registered.
 */
package com.pelderix.juno.di

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.mapService.ColorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ColorProviderFactory: (Scope, ParametersHolder) -> ColorProvider {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ColorProvider {
        return ColorProvider(
            scope.get<AppContext>()
        )
    }
}
