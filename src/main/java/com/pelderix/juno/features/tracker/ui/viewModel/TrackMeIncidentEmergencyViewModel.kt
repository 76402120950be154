/*
 * Loads the emergency contacts once, when the view model is created, and publishes them through
 * LiveData; a main-screen click calls the coordinator's trackMeExpiredEnded with false.
 */
package com.pelderix.juno.features.tracker.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.navigation.NavCoordinator

import kotlinx.coroutines.launch

class   TrackMeIncidentEmergencyViewModel(private val coordinator: NavCoordinator, private val contactsProvider: IContactsProvider) : ViewModel(){

    var emergencyContacts = MutableLiveData<List<PhoneContact>>()

    init {
        viewModelScope.launch {
            // Observers get nothing until the provider returns, and viewModelScope runs this on
            // the main thread, so setting value directly is allowed.
            emergencyContacts.value = contactsProvider.getAllEmergencyContacts()
        }
    }

    fun onMainScreenClicked() {
        // Passes false, whereas the error and resolved screens pass true.
        coordinator.trackMeExpiredEnded(false)
    }
}
