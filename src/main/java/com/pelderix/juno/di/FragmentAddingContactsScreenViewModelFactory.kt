/*
 * Builds FragmentAddingContactsScreenViewModel for Koin from four dependencies resolved out of the
 * given scope: the emergency contacts manager, the guardians flow, the analytics container and
 * ADTStore.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddingContactsScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentAddingContactsScreenViewModelFactory : (Scope, ParametersHolder) -> FragmentAddingContactsScreenViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FragmentAddingContactsScreenViewModel {
        // Every call resolves these again from the scope, so whether they are shared with other
        // screens follows their own Koin definitions, not this factory.
        return FragmentAddingContactsScreenViewModel(
            emergencyContactsManager = scope.get<EmergencyContactsManager>(),
            guardiansFlow = scope.get<GuardiansFlow>(),
            analyticsServiceContainer = scope.get<AnalyticsServiceContainer>(),
            adtStore = scope.get<ADTStore>()
        )
    }
}
