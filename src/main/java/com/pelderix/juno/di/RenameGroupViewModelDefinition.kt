/*
 * Builds RenameGroupViewModel for Koin. Its group flow, group service, error handler and
 * validation dependency all come from the scope by type, and the injection parameters are ignored.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.RenameGroupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenameGroupViewModelDefinition :
    (Scope, ParametersHolder) -> RenameGroupViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): RenameGroupViewModel {
        return RenameGroupViewModel(
            groupFlow = scope.get(),
            groupService = scope.get(),
            handleError = scope.get(),
            validation = scope.get(),
        )
    }

}
