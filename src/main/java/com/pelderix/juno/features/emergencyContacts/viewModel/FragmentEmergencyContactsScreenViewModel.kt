/*
 * Backs the emergency contacts screen: it keeps the guardian list in LiveData, filling it from the
 * contacts provider and shrinking it after a delete succeeds on the server. A delete opens a
 * progress dialog through the view's callbacks, calls the contacts manager, closes the dialog,
 * then either records analytics and drops the entry or routes the error to the error dialog. An
 * unauthorized error ends the session and sends navigation to logout. The view sets the three
 * callbacks, and onCleared resets them to null.
 */
package com.pelderix.juno.features.emergencyContacts.viewModel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.sha256
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class FragmentEmergencyContactsScreenViewModel(
    private val coordinator: NavCoordinator,
    private val contactsProvider: IContactsProvider,
    private val emergencyContactsManager: EmergencyContactsManager,
    private val guardiansFlow: GuardiansFlow,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val sessionManager: SessionManager,
    private val adtStore: ADTStore
) : ViewModel(
) {

    /**
     * Arguments are the message text, the string resource id for the button label, and an optional
     * action run from the dialog; while null, errors are only logged.
     */
    var onShowErrorDialog: ((String, Int, (() -> Unit)?) -> Unit)? = null
    var onOpenDialog: (() -> Unit)? = null
    var onCloseDialog: (() -> Unit)? = null

    /**
     * Starts as an empty list, so a delete before loadContacts sees lastIndex -1 and returns at
     * once.
     */
    var emergencyContacts: MutableLiveData<List<PhoneContact>> = MutableLiveData(ArrayList())

    fun onBackClicked() {
        guardiansFlow.back()
    }

    fun onAddContactsClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Continue(step = Steps.MANAGE_GUARDIAN))
        guardiansFlow.addContacts(false)
    }

    /**
     * Replaces the whole list in one assignment, so observers get the provider's full result
     * rather than a merge with the old list.
     */
    fun loadContacts() {
        viewModelScope.launch {
            emergencyContacts.value = contactsProvider.getAllEmergencyContacts()
        }
    }

    fun deleteContactAt(position: Int) {
        viewModelScope.launch {
            // Positions past the end of the list are ignored
            if (position > (emergencyContacts.value?.lastIndex ?: -1)) return@launch
            // With three contacts, lastIndex is 2, so positions up to 2 reach this line and 3 has
            // already returned.
            val contact = emergencyContacts.value?.get(position)!!
            onOpenDialog?.invoke()

            // The manager gets a Contact built from this entry; mobileNumber must be non-null here
            // or the !! throws before the request is made.
            when (val result = emergencyContactsManager.removeContactAsync(
                contact = Contact(
                    name = contact.name,
                    phoneNumber = contact.mobileNumber!!,
                    id = contact.serverId
                )
            )) {
                is ADTResult.Success -> {
                    onCloseDialog?.invoke()
                    analyticsServiceContainer.track(AnalyticsEvent.Guardians(guardians = 1, wasGuardianRemoved = true))

                    // The removal event is tracked only when both the stored user's kochavaId and
                    // the contact's number exist; the number is sent as its SHA-256 hash.
                    val kochavaId = adtStore.user?.kochavaId
                    contact.mobileNumber?.also {
                        kochavaId?.also {
                            analyticsServiceContainer.track(
                                AnalyticsEvent.SubGuardianRemove(
                                    user = kochavaId,
                                    guardianHashNumber = contact.mobileNumber!!.sha256()
                                )
                            )
                        }
                    }
                    // The list is copied, the entry at the same position removed, and the copy
                    // assigned, so observers are notified; with three contacts and position 1, two
                    // remain.
                    emergencyContacts.value = emergencyContacts.value!!.toMutableList().let {
                        it.removeAt(position)
                        it
                    }
                    Log.i(TAG, "deleteContactAt: contact successfully deleted")
                }

                is ADTResult.Failure -> {
                    onCloseDialog?.invoke()
                    Log.e(TAG, "deleteContactAt: error deleting contact: ${result.error.message}")
                    handleError(result.error)
                }
            }
        }
    }

    /**
     * Maps an error to a dialog: unauthorized access gets a fixed message with an OK button whose
     * action logs out the session and then the navigation; anything else shows its own message, or
     * an empty string, with a close button and no action.
     */
    private fun handleError(e: ADTError) {
        if (e is ADTError.ADTServerErrors.AccessNotAuthorized) {
            onShowErrorDialog?.invoke(
                "Session closed please sign in again",
                R.string.ok_dialog
            ) {
                sessionManager.logOut()
                coordinator.logOut()
            }
        } else {
            onShowErrorDialog?.invoke(e.message ?: "", R.string.close_dialog, null)
        }
    }

    /**
     * Dropping the callbacks stops this ViewModel from holding view lambdas after the screen's
     * scope ends.
     */
    override fun onCleared() {
        super.onCleared()
        onCloseDialog = null
        onOpenDialog = null
        onShowErrorDialog = null
    }

    companion object {
        const val TAG = "EmergencyContactsVM"
    }
}
