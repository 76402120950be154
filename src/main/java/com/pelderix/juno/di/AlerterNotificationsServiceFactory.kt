/*
 * Supplies the alerter notifications service with a priority manager that it creates itself,
 * ignoring the injection parameters.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.inAppNotificationsService.NotificationPriorityManager
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlerterNotificationsServiceFactory: (Scope, ParametersHolder) -> AlerterNotificationsService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AlerterNotificationsService {
        // The NotificationPriorityManager is constructed here rather than taken from the scope, so
        // it is not shared through Koin and each invocation gets a separate one.
        return AlerterNotificationsService(
            NotificationPriorityManager()
        )
    }
}
