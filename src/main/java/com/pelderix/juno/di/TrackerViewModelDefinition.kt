/*
 * Builds the TrackerViewModel from ten container lookups plus one locally created timer provider.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel
import com.pelderix.juno.services.timerProvider.TimerProvider

import org.koin.core.definition.Definition

/**
 * timerProvider is made here with TimerProvider() instead of get(), so each TrackerViewModel this
 * lambda builds gets its own new TimerProvider rather than one from the container.
 */
internal val TrackerViewModelDefinition: Definition<TrackerViewModel> = {
    TrackerViewModel(
        trackMeFlow = get(),
        timerProvider = TimerProvider()
        ,coordinator = get()
        , sos = get()
        , analyticsServiceContainer = get()
        , adtStore = get()
        , speechRecognitionService = get()
        , appRepo = get()
        , localNotificationsScheduler = get()
        , alerterNotificationsManager = get()
        ,rateMyApp = get()
    )
}
