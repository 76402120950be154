/*
 * Creates the default error handler from the session manager, the navigation coordinator and the
 * Context found in the scope. RequestsUtilFactory and GoogleEventHandlerFactory both request
 * HandleErrorUtil, so they resolve only when this definition is available.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.HandleErrorUtilDefault
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HandleErrorUtilFactory: (Scope, ParametersHolder) -> HandleErrorUtil {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HandleErrorUtil {
        return HandleErrorUtilDefault(
            scope.get<SessionManager>(),
            scope.get<NavCoordinator>(),
            scope.get<Context>()
        )
    }
}
