/*
 * Builds a StartVideoViewModel from six dependencies resolved in a Koin scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.video.viewModel.StartVideoViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.VideoFlow
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments resolve left to right, and a missing definition for any of the six types fails the
 * whole creation; the parameters holder is unused and each call gives a new instance.
 */
internal val StartVideoViewModelFactory = { scope: Scope, _: ParametersHolder ->
    StartVideoViewModel(
        scope.get<VideoFlow>(),
        scope.get<SOS>(),
        scope.get<AppContext>(),
        scope.get<SpeechRecognitionService>(),
        scope.get<AnalyticsServiceContainer>(),
        scope.get<ADTStore>()
    )
}
