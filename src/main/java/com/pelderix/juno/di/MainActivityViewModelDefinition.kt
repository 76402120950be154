/*
 * Builds MainActivityViewModel for Koin; this is the definition the app module's doc comment
 * points to. All sixteen arguments come from `scope.get()` by type. Creating this view model
 * therefore resolves each of them, building any not built yet, and one missing registration fails
 * the whole construction.
 */
package com.pelderix.juno.di

import com.pelderix.juno.MainActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainActivityViewModelDefinition :
    (Scope, ParametersHolder) -> MainActivityViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): MainActivityViewModel {
        return MainActivityViewModel(
            sessionManager = scope.get(),
            navCoordinator = scope.get(),
            adtStore = scope.get(),
            coordinator = scope.get(),
            analyticsServiceContainer = scope.get(),
            crashDetectionFlow = scope.get(),
            sos = scope.get(),
            loadingService = scope.get(),
            settingsFlow = scope.get(),
            bleService = scope.get(),
            eventHandler = scope.get(),
            permissionsService = scope.get(),
            groupService = scope.get(),
            purchasesService = scope.get(),
            subscriptionRepo = scope.get(),
            appRepo = scope.get()
        )
    }

}
