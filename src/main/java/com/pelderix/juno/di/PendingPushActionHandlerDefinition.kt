/*
 * Supplies PendingPushActionHandler by constructing a DefaultPendingPushActionHandler with no
 * dependencies; whether callers share one handler depends on how this definition is registered,
 * not on this code.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.DefaultPendingPushActionHandler
import com.pelderix.juno.services.PendingPushActionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PendingPushActionHandlerDefinition : (Scope, ParametersHolder) -> PendingPushActionHandler {
    override fun invoke(scope: Scope, params: ParametersHolder): PendingPushActionHandler {
        return DefaultPendingPushActionHandler()
    }
}
