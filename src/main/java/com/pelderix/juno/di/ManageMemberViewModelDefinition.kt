/*
 * Builds ManageMemberViewModel for Koin from three dependencies resolved by type. Unlike the other
 * group definitions here, it takes no group flow, and it ignores the injection parameters.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.ManageMemberViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManageMemberViewModelDefinition :
    (Scope, ParametersHolder) -> ManageMemberViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): ManageMemberViewModel {
        return ManageMemberViewModel(
            groupService = scope.get(),
            handleError = scope.get(),
            analyticsServiceContainer = scope.get()
        )
    }

}
