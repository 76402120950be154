/*
 * Provides the AppDistributionService for Koin by picking a value of AppDistributionServiceTypes
 * by name and letting that value build the service.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.AppDistributionService
import com.pelderix.juno.services.AppDistributionServiceTypes
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDistributionServiceDefinition : Function2<Scope, ParametersHolder, AppDistributionService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppDistributionService {
        // The name string must match a declared constant of AppDistributionServiceTypes exactly,
        // including case.
        return AppDistributionServiceTypes.valueOf("MOCK").make()
    }
}
