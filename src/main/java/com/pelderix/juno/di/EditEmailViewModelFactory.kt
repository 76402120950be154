/*
 * Creates EditEmailViewModel for Koin by fetching its four collaborators from the supplied scope
 * and passing them by name to the constructor.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditEmailViewModelFactory : (Scope, ParametersHolder) -> EditEmailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditEmailViewModel {
        // Arguments are resolved top to bottom, and the first type with no definition in the scope
        // throws and stops construction.
        return EditEmailViewModel(
            coordinator = scope.get<NavCoordinator>(),
            sessionManager = scope.get<SessionManager>(),
            settingsFlow = scope.get<SettingsFlow>(),
            adtStore = scope.get<ADTStore>()
        )
    }
}
