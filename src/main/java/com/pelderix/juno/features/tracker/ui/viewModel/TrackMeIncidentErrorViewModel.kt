/*
 * Forwards a main-screen click to the coordinator's trackMeExpiredEnded with true, as the resolved
 * screen does.
 */
package com.pelderix.juno.features.tracker.ui.viewModel

import androidx.lifecycle.ViewModel

import com.pelderix.juno.services.navigation.NavCoordinator

class  TrackMeIncidentErrorViewModel(private val coordinator: NavCoordinator) : ViewModel(){

  fun onMainScreenClicked() {
        coordinator.trackMeExpiredEnded(true)
    }
}
