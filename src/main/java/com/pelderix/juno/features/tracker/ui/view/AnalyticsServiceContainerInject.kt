/*
 * Wraps a Koin lookup of AnalyticsServiceContainer in a no-argument function, so resolution waits
 * until the function is invoked and uses the scope of the given Android component.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.tracker.ui.view

import android.content.ComponentCallbacks
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyticsServiceContainerInject(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The qualifier and the optional parameter factory are forwarded unchanged.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<Any>(AnalyticsServiceContainer::class, qualifier, parameters)
}
