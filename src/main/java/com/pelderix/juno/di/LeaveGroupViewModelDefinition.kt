/*
 * Builds LeaveGroupViewModel for Koin. Its group service, group flow and error handler are
 * resolved by type from the scope, and the parameters are ignored.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.LeaveGroupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LeaveGroupViewModelDefinition :
    (Scope, ParametersHolder) -> LeaveGroupViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): LeaveGroupViewModel {
        return LeaveGroupViewModel(
            groupService = scope.get(),
            groupFlow = scope.get(),
            handleError = scope.get(),
        )
    }

}
