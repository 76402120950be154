/*
 * Defers resolving SOSecurePushListener from a component's Koin scope until the function is
 * invoked, with the qualifier and parameters fixed when it is constructed.
 */
package com.pelderix.juno

import android.content.ComponentCallbacks
import com.pelderix.juno.services.pushListener.SOSecurePushListener
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the SOSecurePushListener from the Koin scope of the component.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class SOSecurePushListenerInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private  val parameters: (() -> ParametersHolder)?
) : () -> SOSecurePushListener {
    override fun invoke(): SOSecurePushListener {
        // Each call repeats the lookup, and a null qualifier selects the unqualified definition.
        return thisInject.getKoinScope().get(SOSecurePushListener::class, qualifier, parameters)
    }
}
