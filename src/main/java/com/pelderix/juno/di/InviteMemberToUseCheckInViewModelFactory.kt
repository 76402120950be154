/*
 * Builds an InviteMemberToUseCheckInViewModel whose only dependency, groupFlow, is resolved from
 * the Koin scope by its type.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.InviteMemberToUseCheckInViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val InviteMemberToUseCheckInViewModelFactory: Scope.(ParametersHolder) -> InviteMemberToUseCheckInViewModel = {
    InviteMemberToUseCheckInViewModel(
        groupFlow = get()
    )
}
