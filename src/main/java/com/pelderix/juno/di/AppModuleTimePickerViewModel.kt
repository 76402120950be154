/*
 * Builds a TimePickerViewModel from the Koin scope, passing it the TrackMeFlow and
 * AnalyticsServiceContainer resolved there.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.tracker.ui.viewModel.TimePickerViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.TrackMeFlow

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The parameters holder is ignored, so both dependencies must already be registered in the scope.
 */
val AppModuleTimePickerViewModel = { scope: Scope, _: ParametersHolder ->
    TimePickerViewModel(
        trackMeFlow = scope.get<TrackMeFlow>(),
        analyticsServiceContainer = scope.get<AnalyticsServiceContainer>()
    )
}
