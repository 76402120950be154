/*
 * Koin factory that wires TrackerSummaryViewModel with nine scope dependencies, covering the
 * track-me flow, the app context, emergency contacts and SOS. It also supplies analytics, loading,
 * navigation, notification scheduling and the store.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.tracker.ui.viewModel.TrackerSummaryViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.TrackMeFlow
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrackerSummaryViewModelDefinition : (Scope, ParametersHolder) -> TrackerSummaryViewModel {
    /**
     * Named arguments keep each dependency tied to its constructor parameter, even if the listing
     * order changes. Every type must be registered in the scope, because one failed lookup stops
     * the whole view model from being built. The parameters holder is unused, so nothing can be
     * passed in at creation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackerSummaryViewModel =
        TrackerSummaryViewModel(
           trackMeFlow =  scope.get<TrackMeFlow>(),
           appRepo =  scope.get<AppContext>(),
           emergencyContactsManager =  scope.get<EmergencyContactsManager>(),
           sos =  scope.get<SOS>(),
           analyticsServiceContainer =  scope.get<AnalyticsServiceContainer>(),
           loadingService =  scope.get<LoadingService>(),
           coordinator =  scope.get<NavCoordinator>(),
           localNotificationsScheduler =  scope.get<LocalNotificationsScheduler>(),
           adtStore =  scope.get<ADTStore>()
        )
}
