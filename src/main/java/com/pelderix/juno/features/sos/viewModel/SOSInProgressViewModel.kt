/*
 * Forwards the in-progress screen's actions: showing resolution codes goes to the SOS flow, and
 * SOS state updates go to the coordinator.
 */
package com.pelderix.juno.features.sos.viewModel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SOSFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.sdk.sos.model.SOSState

@SuppressLint("LogNotTimber")
class SOSInProgressViewModel(private val sosFlow: SOSFlow, private val coordinator: NavCoordinator) : ViewModel() {
    /**
     * Read once at construction, so it is null if there is no current flow, and later changes to
     * the flow are not reflected here.
     */
    var step = MutableLiveData<Steps>(this.coordinator.getCurrentFlow()?.steps)

    fun showResolutionCodes() {
        sosFlow.resolutionCodes()
    }

    fun sosStateUpdated(state: SOSState?) {
        coordinator.sosStateUpdated(state)
    }
}
