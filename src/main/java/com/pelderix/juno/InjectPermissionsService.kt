/*
 * Supplies a PermissionsService by resolving it, on every invoke, from the Koin scope of the given
 * component callbacks, passing the optional qualifier and parameter factory to the lookup.
 */
package com.pelderix.juno

import android.content.ComponentCallbacks
import com.pelderix.sdk.sos.utils.PermissionsService
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class InjectPermissionsService(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = callbacks.getKoinScope().get<PermissionsService>(qualifier, parameters)
}
