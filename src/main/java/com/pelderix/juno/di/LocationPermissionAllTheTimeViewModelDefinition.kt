/*
 * Supplies Koin with a factory function that constructs LocationPermissionAllTheTimeViewModel from
 * four dependencies resolved out of the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.permission.ui.viewModel.LocationPermissionAllTheTimeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationPermissionAllTheTimeViewModelDefinition : (Scope, ParametersHolder) -> LocationPermissionAllTheTimeViewModel {
    /**
     * Arguments are passed by name, so reordering the view model's constructor parameters needs no
     * change here, but renaming them does.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationPermissionAllTheTimeViewModel {
        return LocationPermissionAllTheTimeViewModel(
            registrationFlow = scope.get(),
            coordinator = scope.get(),
            analyticsServiceContainer = scope.get(),
            loginFlow = scope.get()
        )
    }
}
