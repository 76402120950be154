/*
 * Creates the FlowRepository as a DefaultFlowRepository wired with a context and a Gson, both
 * resolved from the requesting Koin scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultFlowRepository
import com.pelderix.juno.services.navigation.FlowRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FlowRepositoryDefinition : Function2<Scope, ParametersHolder, FlowRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FlowRepository {
        // The Gson comes from whichever definition the scope holds for that type, such as
        // GsonDefinition.
        return DefaultFlowRepository(
            context = scope.get(),
            gson = scope.get()
        )
    }
}
