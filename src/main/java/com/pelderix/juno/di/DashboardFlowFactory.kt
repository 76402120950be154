/*
 * Builds the dashboard flow from the navigator, flow repository and guardians flow resolved in the
 * requesting scope; the parameters holder is ignored.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.DefaultDashboardFlow
import com.pelderix.juno.services.navigation.FlowRepository
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.juno.services.navigation.Navigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DashboardFlowFactory : (Scope, ParametersHolder) -> DashboardFlow {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DashboardFlow {
        // Getting GuardiansFlow runs that type's own definition first, so a failure while
        // resolving its dependencies shows up while the dashboard is being built.
        return DefaultDashboardFlow(
            navigator = scope.get<Navigator>(),
            flowRepository = scope.get<FlowRepository>(),
            guardiansFlow = scope.get<GuardiansFlow>()
        )
    }
}
