/*
 * Provides the logging library's LogListener type by returning a new BLELogListener, which needs
 * nothing resolved from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.bleService.BLELogListener
import com.fenravan.able.logging.LogListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BLELogListenerDefinition : (Scope, ParametersHolder) -> LogListener {
    override fun invoke(scope: Scope, params: ParametersHolder): LogListener {
        return BLELogListener()
    }
}
