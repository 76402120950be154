/*
 * Creates the tracker-expired view model from the track-me navigation flow, the AppContext, the
 * SDK's emergency contacts manager and the SOS object. Each is fetched from the scope, and runtime
 * parameters are not read.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.tracker.ui.viewModel.TrackerExpiredViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.TrackMeFlow
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackerExpiredViewModelFactory: (Scope, ParametersHolder) -> TrackerExpiredViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TrackerExpiredViewModel {
        return TrackerExpiredViewModel(
            scope.get<TrackMeFlow>(),
            scope.get<AppContext>(),
            scope.get<EmergencyContactsManager>(),
            scope.get<SOS>()
        )
    }
}
