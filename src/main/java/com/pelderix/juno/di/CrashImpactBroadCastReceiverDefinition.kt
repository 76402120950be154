/*
 * Koin factory for the crash-impact broadcast receiver.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.crashDetectionService.CrashImpactBroadCastReceiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CrashImpactBroadCastReceiverDefinition : (Scope, ParametersHolder) -> CrashImpactBroadCastReceiver {
    /**
     * Nothing is taken from the scope or the parameters, so each call yields a fresh receiver.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CrashImpactBroadCastReceiver =
        CrashImpactBroadCastReceiver()
}
