/*
 * Assembles FragmentAddEmergencyContactsScreenViewModel from eight scope lookups, among them an
 * Android Context, the contacts provider, the permissions service, and both the guardians and
 * track-me navigation flows. The object's (Scope, ParametersHolder) signature has the same shape
 * as Koin's definition lambda, so it can be handed to a module declaration in place of an inline
 * block.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.juno.services.navigation.TrackMeFlow
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentAddEmergencyContactsScreenViewModelFactory : (Scope, ParametersHolder) -> FragmentAddEmergencyContactsScreenViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FragmentAddEmergencyContactsScreenViewModel {
        return FragmentAddEmergencyContactsScreenViewModel(
            context = scope.get<Context>(),
            contactsProvider = scope.get<IContactsProvider>(),
            emergencyContactsManager = scope.get<EmergencyContactsManager>(),
            permissionsService = scope.get<PermissionsService>(),
            guardiansFlow = scope.get<GuardiansFlow>(),
            analyticsServiceContainer = scope.get<AnalyticsServiceContainer>(),
            adtStore = scope.get<ADTStore>(),
            trackMeFlow = scope.get<TrackMeFlow>()
        )
    }
}
