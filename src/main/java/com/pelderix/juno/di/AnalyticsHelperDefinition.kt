/*
 * Supplies the AnalyticsHelper binding as an AnalyticsHelperDefault that wraps the
 * AnalyticsServiceContainer resolved from the same scope, so callers that depend on the interface
 * receive this implementation.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.analytics.AnalyticsHelper
import com.pelderix.juno.services.analytics.AnalyticsHelperDefault
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsHelperDefinition : (Scope, ParametersHolder) -> AnalyticsHelper {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsHelper {
        return AnalyticsHelperDefault(
            scope.get<AnalyticsServiceContainer>()
        )
    }
}
