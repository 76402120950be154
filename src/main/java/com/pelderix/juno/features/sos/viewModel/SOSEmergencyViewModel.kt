/*
 * Drives the emergency screen. On creation it loads the emergency contacts into LiveData from a
 * coroutine and builds an observer that ends the SOS through the coordinator once it receives
 * true. The screen calls iniTimerProvider to register that observer with the SOS helper and
 * clearTimerProvider to remove the same instance. The state of the tracking session sets whether
 * the main-screen button is visible.
 */
package com.pelderix.juno.features.sos.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.features.sos.util.SOSHelper
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.adtsos.ServerMode
import com.pelderix.sdk.sos.adtsos.TrackMeSession

import kotlinx.coroutines.launch

open class SOSEmergencyViewModel(
    private val coordinator: NavCoordinator,
    private val contactsProvider: IContactsProvider,
    private val sosHelper: SOSHelper
) : ViewModel() {
    var emergencyContacts = MutableLiveData<List<PhoneContact>>()
    val isButtonVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Held in a field so that the init and clear calls on the helper get the same observer
     * instance.
     */
    private var timerFinishedObserver: Observer<Boolean>

    init {
        timerFinishedObserver = Observer {
            if (it) {
                onMainScreenClicked()
            }
        }

        // The contacts LiveData holds null until the provider returns.
        viewModelScope.launch {
            emergencyContacts.value = contactsProvider.getAllEmergencyContacts()
        }
    }

    fun onMainScreenClicked() {
        coordinator.sosEnded()
    }

    fun updateMainScreenButtonVisibility(state: TrackMeSession.State) {
        // Active hides the button unless the server mode is SANDBOX. Failing leaves the current
        // value as it is. Every other state shows the button.
        when (state) {
            is TrackMeSession.State.Active -> {
                if (ADT.getCurrentServerMode() != ServerMode.SANDBOX) isButtonVisible.value = false
            }
            is TrackMeSession.State.Failing -> { }
            else -> isButtonVisible.value = true
        }
    }

    fun iniTimerProvider() {
        sosHelper.initTimerProvider15(timerFinishedObserver)
    }

    fun clearTimerProvider(){
        sosHelper.clearTimerProvider15(timerFinishedObserver)
    }
}
