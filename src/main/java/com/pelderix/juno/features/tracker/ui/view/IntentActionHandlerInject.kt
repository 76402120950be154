/*
 * Fetches IntentActionHandler from the Koin scope bound to an Android component, so the lookup is
 * deferred until invocation.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.tracker.ui.view

import android.content.ComponentCallbacks
import com.pelderix.juno.services.IntentActionHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class IntentActionHandlerInject(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The result is untyped, so callers cast it to the handler type.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<Any>(IntentActionHandler::class, qualifier, parameters)
}
