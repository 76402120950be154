/*
 * Builds JoinGroupViewModel for Koin from four dependencies fetched by type. The ParametersHolder
 * is unused, so nothing a screen passes at injection reaches the view model.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.JoinGroupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JoinGroupViewModelDefinition :
    (Scope, ParametersHolder) -> JoinGroupViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): JoinGroupViewModel {
        return JoinGroupViewModel(
            groupFlow = scope.get(),
            groupService = scope.get(),
            handleError = scope.get(),
            analyticsServiceContainer = scope.get(),
        )
    }

}
