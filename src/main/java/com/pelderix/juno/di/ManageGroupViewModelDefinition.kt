/*
 * Builds ManageGroupViewModel for Koin from six lookups by type, including the loading service.
 * Parameters passed at injection are ignored, so the view model gets no screen-specific input this
 * way.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.ManageGroupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManageGroupViewModelDefinition :
    (Scope, ParametersHolder) -> ManageGroupViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): ManageGroupViewModel {
        return ManageGroupViewModel(
            groupService = scope.get(),
            groupFlow = scope.get(),
            loadingService = scope.get(),
            handleError = scope.get(),
            analyticsServiceContainer = scope.get(),
            appRepo = scope.get()
        )
    }

}
