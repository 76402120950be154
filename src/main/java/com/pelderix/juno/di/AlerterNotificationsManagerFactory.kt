/*
 * Assembles the default alerter notifications manager from two collaborators fetched from the Koin
 * scope, the alerter service and the generator. Both must be registered before this definition is
 * resolved, and the two factories beside this one build them.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsGenerator
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsManager
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsManagerDefault
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlerterNotificationsManagerFactory: (Scope, ParametersHolder) -> AlerterNotificationsManager {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AlerterNotificationsManager {
            // Arguments are evaluated left to right, so the service is resolved before the
            // generator. A missing definition for either makes scope.get throw, and no manager is
            // built.
            return AlerterNotificationsManagerDefault(
                scope.get<AlerterNotificationsService>(),
                scope.get<AlerterNotificationsGenerator>()

            )
        }
    }
