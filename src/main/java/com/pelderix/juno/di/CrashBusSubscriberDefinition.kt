/*
 * Builds the CrashBusSubscriber for Koin as a DefaultCrashBusSubscriber, taking its context from
 * the same scope that asked for the subscriber.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.crashDetectionService.CrashBusSubscriber
import com.pelderix.juno.services.crashDetectionService.DefaultCrashBusSubscriber
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CrashBusSubscriberDefinition : Function2<Scope, ParametersHolder, CrashBusSubscriber> {
    /**
     * scope.get() infers the requested type from the context parameter, so the request fails if
     * the scope has no matching definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CrashBusSubscriber =
        DefaultCrashBusSubscriber(
            context = scope.get()
        )
}
