/*
 * Wraps a Koin scope lookup in a no-argument function that yields the AnalyticsServiceContainer,
 * so callers can resolve it lazily with a fixed qualifier and parameters.
 */
package com.pelderix.juno

import android.content.ComponentCallbacks
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the AnalyticsServiceContainer from the Koin scope of the component.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AnalyticsServiceContainerInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private  val parameters: (() -> ParametersHolder)?
) : () -> AnalyticsServiceContainer {
    override fun invoke(): AnalyticsServiceContainer {
        // The lookup runs on every invoke, and this class keeps no reference to the result.
        return thisInject.getKoinScope().get(AnalyticsServiceContainer::class, qualifier, parameters)
    }
}
