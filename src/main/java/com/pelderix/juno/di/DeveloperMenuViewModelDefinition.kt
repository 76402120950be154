/*
 * Creates a DeveloperMenuViewModel from nine dependencies resolved from the Koin scope by
 * parameter type.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.developerMenu.DeveloperMenuViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Having the type of a Koin Scope.(ParametersHolder) -> T definition lets this object be
 * registered in place of a lambda.
 */
object DeveloperMenuViewModelDefinition :
    Function2<Scope, ParametersHolder, DeveloperMenuViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = DeveloperMenuViewModel(
        purchaseService = scope.get(),
        sessionManager = scope.get(),
        coordinator = scope.get(),
        settingsFlow = scope.get(),
        appRepo = scope.get(),
        crashDetectionService = scope.get(),
        adtStore = scope.get(),
        bleService = scope.get(),
        loadingService = scope.get()
    )
}
