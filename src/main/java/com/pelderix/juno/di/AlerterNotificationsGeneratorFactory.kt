/*
 * Builds the default alerter notifications generator, handing it whatever Context the resolving
 * Koin scope supplies. The parameters holder is never read.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsGenerator
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsGeneratorDefault
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlerterNotificationsGeneratorFactory: (Scope, ParametersHolder) -> AlerterNotificationsGenerator {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AlerterNotificationsGenerator {
            // scope.get throws if no Context definition can be reached from this scope, and then
            // no generator is created.
            return AlerterNotificationsGeneratorDefault(scope.get<Context>())
        }
    }
