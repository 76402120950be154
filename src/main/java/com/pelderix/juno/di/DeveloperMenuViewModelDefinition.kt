package com.pelderix.juno.di

import com.pelderix.juno.features.developerMenu.DeveloperMenuViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeveloperMenuViewModelDefinition :
    Function2<Scope, ParametersHolder, DeveloperMenuViewModel> {
    /**
     * Nine lookups, including bleService and crashService, run on every creation; any unbound type
     * stops this view model from being created at all.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = DeveloperMenuViewModel(
        purchasesService = scope.get(),
        sessionManager = scope.get(),
        navCoordinator = scope.get(),
        settingsFlow = scope.get(),
        appContext = scope.get(),
        crashService = scope.get(),
        adtStore = scope.get(),
        bleService = scope.get(),
        loadingService = scope.get()
    )
}
