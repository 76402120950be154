/*
 * Backs the screen where the user picks guardians for a tracking session. Contacts from
 * contactsProvider fill guardianContacts; the view toggles each item's checked flag and calls
 * onContactSelected, which rebuilds selectedGuardianContacts. Picking from the device contacts
 * depends on permissionState, which the view updates through setState after each permission
 * result, and onContinueClicked passes the selection and the adtChecked flag on to trackMeFlow.
 */
package com.pelderix.juno.features.tracker.ui.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.navigation.TrackMeFlow
import com.pelderix.sdk.sos.model.Contact
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class SelectGuardianViewModel(
  private val trackMeFlow: TrackMeFlow,
  private val contactsProvider: IContactsProvider,
  private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {
  companion object {
    private const val TAG = "SelectGuardianViewModel"
  }
  var onOpenSettings: (() -> Unit)? = null
  var onRequestContactsPermission : (() -> Unit)? = null

  val adtChecked: MutableLiveData<Boolean> = MutableLiveData(true)

  var guardianContacts: MutableLiveData<List<PhoneContact>> = MutableLiveData(mutableListOf())
  var selectedGuardianContacts: MutableLiveData<List<PhoneContact>> = MutableLiveData(emptyList())

  var permissionState: MutableLiveData<FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState> =
    MutableLiveData(FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState.NOT_REQUESTED)

  fun onBackClicked() { trackMeFlow.back() }
  fun onCloseClicked() { trackMeFlow.back() }

  fun onSelectFromContactsClicked() {
    // NOT_REQUESTED, or a null value, falls to the empty branch, so a tap does nothing until
    // setState has run at least once.
    when (permissionState.value) {
      FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState.NEVER_ASK_AGAIN -> onOpenSettings?.let { it() }
      FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState.GRANTED -> selectContact()
      FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState.DENIED -> onRequestContactsPermission?.let { it() }
      else -> { }
    }
  }

  fun onContinueClicked() {
    val notifyADT = adtChecked.value ?: false
    // A contact with no mobile number is sent with an empty string; an empty selection records the
    // skip event instead of the adds-guardians event.
    val guardians = selectedGuardianContacts.value?.map { Contact(it.name, it.mobileNumber ?: "", it.serverId) } ?: emptyList()
    if (guardians.isNotEmpty()) {
      analyticsServiceContainer.track(AnalyticsEvent.Regular(
        kochavaAnalyticsEvents = KochavaAnalyticsEvents.USER_USING_TRACK_ME_ADDS_GUARDIANS))
    } else {
      analyticsServiceContainer.track(AnalyticsEvent.Regular(
        kochavaAnalyticsEvents = KochavaAnalyticsEvents.SKIP_ADD_GUARDIAN_FOR_TRACK_ME))
    }
    // The guardian list is mapped again from the same selection as above, and trackingTime is left
    // at 0 at this step.
    trackMeFlow.trackerDuration(TrackerParameters(
      notifyADT = notifyADT,
      guardians = selectedGuardianContacts.value?.map{ Contact(it.name, it.mobileNumber ?: "", it.serverId) }?.toMutableList() ?: mutableListOf(),
      trackingTime = 0
    ))
  }

  fun loadContacts() {
    viewModelScope.launch {
      // The whole list is replaced on each call, so checked flags from before are restored below
      // by matching mobile numbers.
      guardianContacts.value = contactsProvider.getAllEmergencyContacts()

      // Re-mark guardians that were already selected before the reload
      selectedGuardianContacts.value?.forEach { selectedGuardian ->
        guardianContacts.value?.firstOrNull { it.mobileNumber == selectedGuardian.mobileNumber }?.checked = true
      }
    }
  }

  fun setState(granted: Boolean, neverAskAgain: Boolean, nextOnSuccess: Boolean) {
    "setState() called granted = $granted"
    "setState() called neverAskAgain = $neverAskAgain"
    // neverAskAgain is checked first, so it wins even when granted is true: granted = true with
    // neverAskAgain = true ends in NEVER_ASK_AGAIN without opening the picker.
    when {
      neverAskAgain -> permissionState.value = FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState.NEVER_ASK_AGAIN
      granted -> {
        permissionState.value = FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState.GRANTED
        // With nextOnSuccess, a grant opens the contact picker at once instead of waiting for
        // another tap.
        if (nextOnSuccess) {
          selectContact()
        }
      }
      !granted -> permissionState.value = FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState.DENIED
    }
    "setState() called permissionState = ${permissionState.value}"
  }

  private fun selectContact() {
    trackMeFlow.selectContact(adtChecked.value ?: false)
  }

  fun onContactSelected(position: Int) {
    "onContactSelected() called position = $position"
    // The selection is recomputed from all items whose checked flag is set, so it mirrors the
    // flags held in guardianContacts.
    selectedGuardianContacts.value = guardianContacts.value?.filter { it.checked } ?: emptyList()
  }
}
