/*
 * Supplies Koin with a TrackMeFlow backed by DefaultTrackMeFlow.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultTrackMeFlow
import com.pelderix.juno.services.navigation.TrackMeFlow

import org.koin.core.definition.Definition

/**
 * Its two dependencies are container lookups, passed as navigator and flowRepository.
 */
internal val TrackMeFlowDefinition: Definition<TrackMeFlow> = {
    DefaultTrackMeFlow(
        navigator = get(),
        flowRepository = get()
    )
}
