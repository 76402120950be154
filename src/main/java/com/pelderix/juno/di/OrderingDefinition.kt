/*
 * Binds Ordering to OrderingDefault, constructed with the AppContext resolved from the scope, the
 * same AppContext type that GroupFlowDefinition and RecordAudioPermissionsUtilsDefinition request.
 */
package com.pelderix.juno.di

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.util.Ordering
import com.pelderix.juno.util.OrderingDefault
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderingDefinition : (Scope, ParametersHolder) -> Ordering {
    override fun invoke(scope: Scope, params: ParametersHolder): Ordering {
        return OrderingDefault(
            scope.get<AppContext>()
        )
    }
}
