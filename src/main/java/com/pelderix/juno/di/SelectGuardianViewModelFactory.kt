/*
 * Creates SelectGuardianViewModel for the tracker feature, giving it the track-me flow, a contacts
 * provider and the analytics container from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.tracker.ui.viewModel.SelectGuardianViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.navigation.TrackMeFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectGuardianViewModelFactory :
    (Scope, ParametersHolder) -> SelectGuardianViewModel {
    /**
     * This factory constructs a concrete view model instead of a default implementation behind an
     * interface. Contacts arrive through the IContactsProvider type, so whichever provider is
     * registered is the one used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectGuardianViewModel =
        SelectGuardianViewModel(
            trackMeFlow = scope.get<TrackMeFlow>(),
            contactsProvider = scope.get<IContactsProvider>(),
            analyticsServiceContainer = scope.get<AnalyticsServiceContainer>()
        )
}
