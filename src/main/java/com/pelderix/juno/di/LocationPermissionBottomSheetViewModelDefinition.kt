/*
 * Creates LocationPermissionBottomSheetViewModel for Koin, resolving its single dependency, the
 * coordinator, from the supplied scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.permission.ui.viewModel.LocationPermissionBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationPermissionBottomSheetViewModelDefinition : (Scope, ParametersHolder) -> LocationPermissionBottomSheetViewModel {
    /**
     * The coordinator's type is inferred from the constructor parameter, and resolution fails in
     * Koin if none is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationPermissionBottomSheetViewModel {
        return LocationPermissionBottomSheetViewModel(
            coordinator = scope.get()
        )
    }
}
