/*
 * Builds a VideoUserIsOkViewModel from the scope's NavCoordinator, AppContext and
 * SpeechRecognitionService.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.video.viewModel.VideoUserIsOkViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored and each call makes a new instance; the first type without a definition
 * throws.
 */
internal val VideoUserIsOkViewModelFactory = { scope: Scope, _: ParametersHolder ->
    VideoUserIsOkViewModel(
        scope.get<NavCoordinator>(),
        scope.get<AppContext>(),
        scope.get<SpeechRecognitionService>()
    )
}
