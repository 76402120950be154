/*
 * Creates GroupDetailsViewModel for Koin by pulling nine dependencies from the resolving scope by
 * type. If any of them has no definition, `scope.get()` throws when the view model is first
 * requested, so a new constructor parameter needs a matching registration.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupDetailsViewModelDefinition :
    (Scope, ParametersHolder) -> GroupDetailsViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): GroupDetailsViewModel {
        return GroupDetailsViewModel(
            groupService = scope.get(),
            groupFlow = scope.get(),
            mapMarkersHelper = scope.get(),
            handleError = scope.get(),
            permissionsService = scope.get(),
            analyticsServiceContainer = scope.get(),
            appRepo = scope.get(),
            navCoordinator = scope.get(),
            mapService = scope.get()
        )
    }

}
