/*
 * Builds a VideoEmergencyServicesViewModel from six dependencies resolved in a Koin scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.video.viewModel.VideoEmergencyServicesViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.timerProvider.ITimerProvider
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Contacts and timer are looked up by the interface types IContactsProvider and ITimerProvider, so
 * the scope must bind them under those types; parameters are ignored and every call makes a new
 * instance.
 */
internal val VideoEmergencyServicesViewModelFactory = { scope: Scope, _: ParametersHolder ->
    VideoEmergencyServicesViewModel(
        scope.get<IContactsProvider>(),
        scope.get<NavCoordinator>(),
        scope.get<AppContext>(),
        scope.get<SpeechRecognitionService>(),
        scope.get<ADTStore>(),
        scope.get<ITimerProvider>()
    )
}
