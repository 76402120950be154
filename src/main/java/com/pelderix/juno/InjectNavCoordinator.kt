/*
 * Supplies a NavCoordinator: each invoke looks it up in the Koin scope of the given component
 * callbacks with the optional qualifier and parameter factory, and returns it typed as Any.
 */
package com.pelderix.juno

import android.content.ComponentCallbacks
import com.pelderix.juno.services.navigation.NavCoordinator
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class InjectNavCoordinator(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = callbacks.getKoinScope().get<NavCoordinator>(qualifier, parameters)
}
