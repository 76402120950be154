/*
 * Builds a CancelSOSViewModel by resolving its seven collaborators from a Koin scope and passing
 * them to the constructor in the listed order. As a function of scope and parameters, the object
 * has the shape of a Koin definition, so it can be registered wherever Koin takes a definition
 * lambda.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.eventHandler.EventHandler
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.sdk.sos.adtsos.SOS
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CancelSOSViewModelDefinition: Function2<Scope, ParametersHolder, CancelSOSViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CancelSOSViewModel {
        // Each get() resolves by the declared type of its val. If the scope has no binding for a
        // type, Koin throws and no view model is built.
        val sos: SOS = scope.get()
        val navCoordinator: NavCoordinator = scope.get()
        val analytics: AnalyticsServiceContainer = scope.get()
        val speechRecognitionService: SpeechRecognitionService = scope.get()
        val appContext: AppContext = scope.get()
        val localNotificationsScheduler: LocalNotificationsScheduler = scope.get()
        val eventHandler: EventHandler = scope.get()
        return CancelSOSViewModel(
            sos,
            navCoordinator,
            analytics,
            speechRecognitionService,
            appContext,
            localNotificationsScheduler,
            eventHandler
        )
    }
}
