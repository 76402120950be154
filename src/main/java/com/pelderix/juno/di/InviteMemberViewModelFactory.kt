/*
 * Supplies Koin with an InviteMemberViewModel, resolving the group flow, group service, error
 * handler and analytics container from the scope it is invoked with.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.InviteMemberViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InviteMemberViewModelFactory : (Scope, ParametersHolder) -> InviteMemberViewModel{
    override fun invoke(scope: Scope, it: ParametersHolder): InviteMemberViewModel {
        // Keep these arguments in constructor order; each one is resolved through the scope on
        // every invocation.
        return InviteMemberViewModel(
            scope.get<GroupFlow>(),
            scope.get<GroupService>(),
            scope.get<HandleErrorUtil>(),
            scope.get<AnalyticsServiceContainer>()
        )
    }

}
