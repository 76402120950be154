/*
 * Constructs FragmentEmergencyContactsScreenViewModel for Koin with seven scope lookups:
 * navigation coordinator, contacts provider, emergency contacts manager, guardians flow, analytics
 * container, session manager and ADTStore. Each lookup is passed to the matching named constructor
 * parameter.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.emergencyContacts.viewModel.FragmentEmergencyContactsScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentEmergencyContactsScreenViewModelFactory : (Scope, ParametersHolder) -> FragmentEmergencyContactsScreenViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FragmentEmergencyContactsScreenViewModel {
        // Lookups run in the order written, and if any type lacks a definition, Koin throws at
        // that point and the values resolved before it go unused.
        return FragmentEmergencyContactsScreenViewModel(
            coordinator = scope.get<NavCoordinator>(),
            contactsProvider = scope.get<IContactsProvider>(),
            emergencyContactsManager = scope.get<EmergencyContactsManager>(),
            guardiansFlow = scope.get<GuardiansFlow>(),
            analyticsServiceContainer = scope.get<AnalyticsServiceContainer>(),
            sessionManager = scope.get<SessionManager>(),
            adtStore = scope.get<ADTStore>()
        )
    }
}
