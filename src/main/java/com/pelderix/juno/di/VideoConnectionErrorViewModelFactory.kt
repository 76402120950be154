/*
 * Builds a VideoConnectionErrorViewModel from the scope's ADTStore and VideoFlow.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.video.viewModel.VideoConnectionErrorViewModel
import com.pelderix.juno.services.navigation.VideoFlow
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores the parameters holder; each get fails if its type has no definition.
 */
internal val VideoConnectionErrorViewModelFactory = { scope: Scope, _: ParametersHolder ->
    VideoConnectionErrorViewModel(
        scope.get<ADTStore>(),
        scope.get<VideoFlow>()
    )
}
