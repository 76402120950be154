/*
 * Resolves SOS from a component's Koin scope on each invocation, passing the optional qualifier
 * and parameter factory through; getKoinScope is an internal Koin API, hence the opt-in.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.tracker.ui.view

import android.content.ComponentCallbacks
import com.pelderix.sdk.sos.adtsos.SOS
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SosInject(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any =
        callbacks.getKoinScope().get<Any>(SOS::class, qualifier, parameters)
}
