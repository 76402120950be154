/*
 * Builds a VideoConnectingViewModel from the scope's ADTStore, VideoFlow and VideoService.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel
import com.pelderix.juno.services.navigation.VideoFlow
import com.pelderix.juno.services.videoService.VideoService
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A new instance is made on every call, and any parameters handed in are discarded.
 */
internal val VideoConnectingViewModelFactory = { scope: Scope, _: ParametersHolder ->
    VideoConnectingViewModel(
        scope.get<ADTStore>(),
        scope.get<VideoFlow>(),
        scope.get<VideoService>(),
    )
}
