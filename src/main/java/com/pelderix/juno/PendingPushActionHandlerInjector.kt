/*
 * Turns a Koin scope lookup for PendingPushActionHandler into a no-argument function, binding the
 * component, qualifier and optional parameter factory when it is constructed.
 */
package com.pelderix.juno

import android.content.ComponentCallbacks
import com.pelderix.juno.services.PendingPushActionHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the PendingPushActionHandler from the Koin scope of the component.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class PendingPushActionHandlerInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private  val parameters: (() -> ParametersHolder)?
) : () -> PendingPushActionHandler {
    override fun invoke(): PendingPushActionHandler {
        // Resolution happens against the component's scope on each invoke, and nothing is cached
        // here.
        return thisInject.getKoinScope().get(PendingPushActionHandler::class, qualifier, parameters)
    }
}
