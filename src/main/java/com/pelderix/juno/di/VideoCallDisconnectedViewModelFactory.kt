/*
 * Builds a VideoCallDisconnectedViewModel from four dependencies resolved in a Koin scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.VideoFlow
import com.pelderix.juno.services.videoService.VideoService
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments resolve left to right, so the first type lacking a definition throws before later ones
 * are looked up; parameters are ignored.
 */
internal val VideoCallDisconnectedViewModelFactory = { scope: Scope, _: ParametersHolder ->
    VideoCallDisconnectedViewModel(
        scope.get<ADTStore>(),
        scope.get<VideoService>(),
        scope.get<VideoFlow>(),
        scope.get<AnalyticsServiceContainer>()
    )
}
