/*
 * Tells Koin how to build DeleteGroupViewModel: each of its three constructor arguments is looked
 * up by type in the resolving scope, and the passed parameters are ignored.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.DeleteGroupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteGroupViewModelDefinition :
    (Scope, ParametersHolder) -> DeleteGroupViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): DeleteGroupViewModel {
        return DeleteGroupViewModel(
            groupService = scope.get(),
            groupFlow = scope.get(),
            handleError = scope.get(),
        )
    }

}
