/*
 * Builds a TrackMeIncidentEmergencyViewModel as a Koin definition from the navigation coordinator
 * and a contacts provider resolved from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentEmergencyViewModel
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackMeIncidentEmergencyViewModelDefinition: Function2<Scope, ParametersHolder, TrackMeIncidentEmergencyViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TrackMeIncidentEmergencyViewModel {
        val navCoordinator: NavCoordinator = scope.get()
        // This is resolved through the IContactsProvider interface type, so whatever the scope
        // binds to that interface is injected.
        val contactsProvider: IContactsProvider = scope.get()
        return TrackMeIncidentEmergencyViewModel(navCoordinator, contactsProvider)
    }
}
