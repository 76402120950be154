/*
 * Provides the SOS object from a component's Koin scope through a no-argument function, with the
 * qualifier and parameters set at construction.
 */
package com.pelderix.juno

import android.content.ComponentCallbacks
import com.pelderix.sdk.sos.adtsos.SOS
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the SOS instance from the Koin scope of the component.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class SosInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private  val parameters: (() -> ParametersHolder)?
) : () -> SOS {
    override fun invoke(): SOS {
        // Koin's get throws if the scope has no matching definition.
        return thisInject.getKoinScope().get(SOS::class, qualifier, parameters)
    }
}
