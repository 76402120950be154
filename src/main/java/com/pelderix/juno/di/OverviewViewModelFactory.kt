/*
 * Builds an OverviewViewModel from the scope's AnalyticsServiceContainer.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.onBoarding.ui.viewModel.OverviewViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Passed parameters are ignored, so callers cannot supply their own analytics container here.
 */
internal val OverviewViewModelFactory = { scope: Scope, _: ParametersHolder ->
    OverviewViewModel(
        scope.get<AnalyticsServiceContainer>()
    )
}
