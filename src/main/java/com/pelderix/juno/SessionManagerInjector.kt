/*
 * Wraps a Koin scope lookup for SessionManager into a callable, so a component can fetch it on
 * demand with a preset qualifier and parameters.
 */
package com.pelderix.juno

import android.content.ComponentCallbacks
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The injection used to gain access to an instance of SessionManager.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class SessionManagerInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private  val parameters: (() -> ParametersHolder)?
) : () -> SessionManager {
    override fun invoke(): SessionManager {
        // The lookup repeats on every call, and this class stores no instance.
        return thisInject.getKoinScope().get(SessionManager::class, qualifier, parameters)
    }
}
