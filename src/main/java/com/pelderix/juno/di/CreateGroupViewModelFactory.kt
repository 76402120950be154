/*
 * Builds a CreateGroupViewModel for Koin, resolving each of its five dependencies from the calling
 * scope; as a function object it can serve directly as a definition lambda.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.CreateGroupViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.Validator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateGroupViewModelFactory : (Scope, ParametersHolder) -> CreateGroupViewModel{
    override fun invoke(scope: Scope, it: ParametersHolder): CreateGroupViewModel {
        // Arguments are positional, so they must stay in constructor order.
        return CreateGroupViewModel(
            scope.get<GroupFlow>(),
            scope.get<GroupService>(),
            scope.get<HandleErrorUtil>(),
            scope.get<Validator>(),
            scope.get<AnalyticsServiceContainer>()
            )
    }

}
