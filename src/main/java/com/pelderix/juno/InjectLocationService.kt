/*
 * Resolves LocationService from the Koin scope of the given component callbacks each time it is
 * invoked; a null qualifier or parameter factory is passed to the lookup as it is.
 */
package com.pelderix.juno

import android.content.ComponentCallbacks
import com.pelderix.sdk.sos.locationService.LocationService
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// LocationService Koin injection factory.
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class InjectLocationService(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = callbacks.getKoinScope().get<LocationService>(qualifier, parameters)
}
