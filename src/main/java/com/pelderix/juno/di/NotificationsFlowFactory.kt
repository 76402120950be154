/*
 * Creates the notifications flow, which needs only the navigator and the flow repository from the
 * requesting scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultNotificationsFlow
import com.pelderix.juno.services.navigation.FlowRepository
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.navigation.NotificationsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationsFlowFactory : (Scope, ParametersHolder) -> NotificationsFlow {

    /**
     * The expression body returns the new DefaultNotificationsFlow directly; the trailing comma
     * after flowRepository is legal Kotlin and has no effect.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsFlow =
        DefaultNotificationsFlow(
            navigator = scope.get<Navigator>(),
            flowRepository = scope.get<FlowRepository>(),
        )
}
