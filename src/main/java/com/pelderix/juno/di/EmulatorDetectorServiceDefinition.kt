/*
 * Creates an EmulatorDetectorService from the scope's Android Context; the declared type here is
 * the concrete service class rather than an interface.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.services.EmulatorDetectorService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulatorDetectorServiceDefinition : (Scope, ParametersHolder) -> EmulatorDetectorService {
    override fun invoke(scope: Scope, params: ParametersHolder): EmulatorDetectorService {
        return  EmulatorDetectorService(
            scope.get<Context>()
        )
    }
}
