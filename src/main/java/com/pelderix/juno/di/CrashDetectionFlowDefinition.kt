/*
 * Koin factory that builds a DefaultCrashDetectionFlow on top of the scope's Navigator.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.CrashDetectionFlow
import com.pelderix.juno.services.navigation.DefaultCrashDetectionFlow
import com.pelderix.juno.services.navigation.Navigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CrashDetectionFlowDefinition : (Scope, ParametersHolder) -> CrashDetectionFlow {
    /**
     * A Navigator must be registered in the scope first. Otherwise the type lookup fails and no
     * flow is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CrashDetectionFlow =
        DefaultCrashDetectionFlow(
            scope.get<Navigator>(),
        )
}
