/*
 * Backs the expired-session screen by choosing which contacts to show and forwarding each user
 * choice to TrackMeFlow. trackerParameters must be set by the caller before getGuardianToDisplay
 * can return anything. Dismissing records the dismissal in AppContext before ending the flow.
 */
package com.pelderix.juno.features.tracker.ui.viewModel

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModel

import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.TrackMeFlow
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.Contact

@SuppressLint("LogNotTimber")
class TrackerExpiredViewModel(private val trackMeFlow: TrackMeFlow, private val appRepo: AppContext, private val emergencyContactsManager: EmergencyContactsManager, private val sos: SOS) : ViewModel() {

    companion object {
        private const val TAG = "TrackerExpiredViewModel"
    }

    /**
     * Stays null until assigned from outside, and while it is null the guardian lookup returns an
     * empty list.
     */
    var trackerParameters: TrackerParameters? = null

    fun onMainScreenClicked() {
        appRepo.saveUserDismissedResolutionForTrackMe(true)
        // Stores an empty string when there is no session, info or id.
        appRepo.saveLastDismissedExpiredTrackMeSessionId(sos.trackMeSession?.info?.id ?: "")
        trackMeFlow.end()
    }

    fun getGuardianToDisplay(): List<Contact> {
        // Emergency contacts are used only when notifyADT is true and the manager's list is
        // non-empty. Otherwise a copy of the parameters' guardians is returned, so notifyADT with
        // no contacts still falls back to guardians.
        return if (trackerParameters?.notifyADT == true && !emergencyContactsManager.emergencyContacts.isNullOrEmpty()) {
            emergencyContactsManager.emergencyContacts ?: emptyList()
        } else if (!this.trackerParameters?.guardians.isNullOrEmpty()) {
            this.trackerParameters?.guardians?.toMutableList() ?: mutableListOf()
        } else {
            mutableListOf()
        }

    }

    fun trackMeSessionEmergencyResolved(){
        trackMeFlow.trackMeEmergencyResolved()
    }
    fun trackMeSessionEmergencyInProgress(){
        trackMeFlow.trackMeEmergencyInProgress()
    }

    fun trackMeSessionEmergencyError(){
        trackMeFlow.trackMeEmergencyError()
    }

    fun showResolutionCodes(){
        trackMeFlow.resolutionCodes()
    }
}
