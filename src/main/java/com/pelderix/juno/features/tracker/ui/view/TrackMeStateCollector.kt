package com.pelderix.juno.features.tracker.ui.view

import com.pelderix.sdk.sos.adtsos.TrackMeSession
import java.util.Calendar
import java.util.Date

class TrackMeStateCollector(
    private val fragment: TrackerFragment
) {
    fun collect(track_me_session_state: TrackMeSession.State) {
        // Pending, Starting and Failing all show loading; other non-Active states leave isLoading
        // unchanged.
        if (track_me_session_state is TrackMeSession.State.Pending ||
            track_me_session_state is TrackMeSession.State.Starting ||
            track_me_session_state is TrackMeSession.State.Failing
        ) {
            fragment.viewModel.isLoading.value = true
        } else if (track_me_session_state is TrackMeSession.State.Active) {
            // Without a session or start date the timer stays unset but loading still clears. E.g.
            // start 1000 ms, now 61000 ms gives initTimerUI(1000, 61000).
            fragment.sos.trackMeSession?.startedDate?.let { date: Date ->
                val stDate: Long = date.time
                val endDate: Long = Calendar.getInstance().time.time
                fragment.viewModel.initTimerUI(stDate, endDate)
            }
            fragment.viewModel.isLoading.value = false
        } else {
            // Debug message is built but never emitted
            StringBuilder().append("onViewCreated() called trackMeStateFlow = ").append(track_me_session_state.name)
        }
    }
}
