/*
 * Ends the SOS through the coordinator when the user taps the main screen.
 */
package com.pelderix.juno.features.sos.viewModel

import androidx.lifecycle.ViewModel

import com.pelderix.juno.services.navigation.NavCoordinator

class SOSUserIsOkViewModel(
    private val coordinator: NavCoordinator,
) : ViewModel() {

    fun onMainScreenClicked() {
        coordinator.sosEnded()
    }
}
