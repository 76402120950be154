/*
 * Resolves AppContext from the given component's Koin scope only when invoked, opting in to the
 * internal getKoinScope API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.tracker.ui.view

import android.content.ComponentCallbacks
import com.pelderix.juno.repository.AppContext
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppContextInject(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The parameters factory, when present, is passed through for Koin to call during resolution.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<Any>(AppContext::class, qualifier, parameters)
}
