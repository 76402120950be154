/*
 * Ends the SOS through the coordinator when the main screen is clicked or the helper's timer
 * reports true. The observer is kept in a field because iniTimerProvider and clearTimerProvider
 * must pass the same instance.
 */
package com.pelderix.juno.features.sos.viewModel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.pelderix.juno.features.sos.util.SOSHelper
import com.pelderix.juno.services.navigation.NavCoordinator

class SOSServiceUnavailableViewModel(
    private val coordinator: NavCoordinator,
    private val sosHelper: SOSHelper
) : ViewModel() {
    private var timerFinishedObserver: Observer<Boolean>

    init {
        // False emissions are ignored; only true ends the SOS.
        timerFinishedObserver = Observer {
            if(it) {
                onMainScreenClicked()
            }
        }
    }

    fun onMainScreenClicked() {
        coordinator.sosEnded()
    }

    fun iniTimerProvider() {
        sosHelper.initTimerProvider15(timerFinishedObserver)
    }

    fun clearTimerProvider(){
        sosHelper.clearTimerProvider15(timerFinishedObserver)
    }
}
