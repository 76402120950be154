package com.pelderix.juno.features.tracker.ui.view

import com.pelderix.sdk.sos.adtsos.TrackMeSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class OnViewCreatedStateCollector(
    private val flow: Flow<TrackMeSession.State>,
    private val fragment: TrackerFragment
) {
    suspend fun collect() {
        val collector: TrackMeStateCollector = TrackMeStateCollector(fragment)
        // Suspends until the flow ends or the caller is cancelled; each state updates the
        // fragment's view model.
        flow.collectLatest { sessionState ->
            collector.collect(sessionState)
        }
    }
}
