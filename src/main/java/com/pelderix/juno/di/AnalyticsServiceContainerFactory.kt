/*
 * Supplies the analytics container to Koin, built from the Android Context found in the requesting
 * scope.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.DefaultAnalyticsServiceContainer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsServiceContainerFactory : (Scope, ParametersHolder) -> AnalyticsServiceContainer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsServiceContainer {
        // scope.get throws if no Context definition can be resolved from this scope, so the module
        // setup must register one.
        return DefaultAnalyticsServiceContainer(
            context = scope.get<Context>()
        )
    }
}
