/*
 * Builds a VideoViewModel from the scope's VideoFlow and VideoService.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.video.viewModel.VideoViewModel
import com.pelderix.juno.services.navigation.VideoFlow
import com.pelderix.juno.services.videoService.VideoService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Any parameters passed when resolving are discarded; each call returns a new instance.
 */
internal val VideoViewModelFactory = { scope: Scope, _: ParametersHolder ->
    VideoViewModel(
        scope.get<VideoFlow>(),
        scope.get<VideoService>()
    )
}
