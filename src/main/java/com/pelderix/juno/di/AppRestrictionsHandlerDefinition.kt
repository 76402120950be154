/*
 * Binds AppRestrictionsHandler to DefaultAppRestrictionsHandler and hands it the Android Context
 * resolved from the scope, so that Context must be registered with Koin before this runs.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.util.AppRestrictionsHandler
import com.pelderix.juno.util.DefaultAppRestrictionsHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppRestrictionsHandlerDefinition : (Scope, ParametersHolder) -> AppRestrictionsHandler {
    override fun invoke(scope: Scope, params: ParametersHolder): AppRestrictionsHandler {
        return DefaultAppRestrictionsHandler(
            scope.get<Context>()
        )
    }
}
