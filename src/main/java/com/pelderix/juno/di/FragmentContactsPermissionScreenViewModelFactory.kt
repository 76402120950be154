/*
 * Supplies FragmentContactsPermissionScreenViewModel to Koin, built from the guardians flow, the
 * analytics container and the emergency contacts manager taken from the calling scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentContactsPermissionScreenViewModelFactory : (Scope, ParametersHolder) -> FragmentContactsPermissionScreenViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FragmentContactsPermissionScreenViewModel {
        // Named arguments tie each lookup to its constructor parameter, so reordering these lines
        // changes only the lookup order, not which value goes where.
        return FragmentContactsPermissionScreenViewModel(
            guardiansFlow = scope.get<GuardiansFlow>(),
            analyticsServiceContainer = scope.get<AnalyticsServiceContainer>(),
            emergencyContactsManager = scope.get<EmergencyContactsManager>()
        )
    }
}
