/*
 * Koin factory that builds DefaultVideoFlow from the scope's Navigator and AppContext.
 */
package com.pelderix.juno.di

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.DefaultVideoFlow
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.navigation.VideoFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoFlowDefinition : (Scope, ParametersHolder) -> VideoFlow {
    /**
     * The two arguments are positional, Navigator first. A missing definition for either makes the
     * lookup fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoFlow =
        DefaultVideoFlow(
            scope.get<Navigator>(),
            scope.get<AppContext>()
        )
}
