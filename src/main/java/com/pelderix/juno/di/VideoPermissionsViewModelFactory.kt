/*
 * Builds a VideoPermissionsViewModel from the scope's AppContext, VideoFlow and NavCoordinator.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.video.viewModel.VideoPermissionsViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.VideoFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every call yields a fresh instance; parameters are unused and any missing definition throws.
 */
internal val VideoPermissionsViewModelFactory = { scope: Scope, _: ParametersHolder ->
    VideoPermissionsViewModel(
        scope.get<AppContext>(),
        scope.get<VideoFlow>(),
        scope.get<NavCoordinator>()
    )
}
