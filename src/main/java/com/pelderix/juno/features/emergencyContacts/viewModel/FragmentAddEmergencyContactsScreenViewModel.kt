/*
 * Backs the screen where the user picks phone contacts to add as guardians. If read-contacts
 * permission is granted at construction, it loads device contacts in a coroutine, drops numbers
 * already saved as emergency contacts or matching the user's profile phone, and publishes the
 * result to filteredList. Each checkbox toggle goes through manageSelectedContactsList, which
 * rebuilds selectedContacts and tells the UI-supplied enableAdapter callback whether more picks
 * are allowed. onAddClicked hands the selection to guardiansFlow for upload, and onNextClicked
 * passes it to trackMeFlow as tracker parameters.
 */
package com.pelderix.juno.features.emergencyContacts.viewModel

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.R
import com.pelderix.juno.model.ContactsListModel
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.services.navigation.TrackMeFlow
import com.pelderix.juno.util.formatPhoneNumber
import com.pelderix.juno.util.components.ButtonListener
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.PermissionsService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("LogNotTimber")
class FragmentAddEmergencyContactsScreenViewModel(
    private val context: Context,
    private val contactsProvider: IContactsProvider,
    private val emergencyContactsManager: EmergencyContactsManager,
    private val permissionsService: PermissionsService,
    private val guardiansFlow: GuardiansFlow,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val adtStore: ADTStore,
    private val trackMeFlow: TrackMeFlow,
) : ViewModel() {
    /**
     * Null is read as false when the tracker parameters are built.
     */
    var notifyADT: Boolean? = null
    /**
     * Filled by initializeContacts; its size counts toward the five-contact cap in
     * manageSelectedContactsList.
     */
    var emergencyContacts: List<Contact> = listOf()
    /**
     * Holds only the checked entries of finalList and is replaced as a whole on every toggle.
     */
    var selectedContacts = MutableLiveData<List<PhoneContact>>(listOf())
    private var nativeContacts: List<PhoneContact> = listOf()
    /**
     * Arguments are the message, a button string resource and an optional action; it is set to
     * null in onCleared so the ViewModel drops the UI's lambda.
     */
    var onShowErrorDialog: ((String, Int, (() -> Unit)?) -> Unit)? = null
    companion object {
        const val TAG = "AddEmergencyContactsVM"
        const val UploadErrorMessage = "Unable to upload Contact Please try again later"
    }

    var onBack: ButtonListener = object : ButtonListener {
        override fun handleClick() {
            guardiansFlow.back()
        }
    }

    fun onCloseClicked() {
        trackMeFlow.end()
    }

    fun onNextClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.USER_USING_TRACK_ME_ADDS_GUARDIANS
            )
        )
        // A null selection becomes an empty contact list; numbers are passed through
        // formatPhoneNumber first.
        trackMeFlow.trackerDuration(
            TrackerParameters(
                notifyADT ?: false,
                selectedContacts.value?.map { Contact(it.name, formatPhoneNumber(it.mobileNumber)) }?.toMutableList() ?: mutableListOf(),
                0
            )
        )
    }

    var filteredList = MutableLiveData<List<PhoneContact>>()

    /**
     * Contacts load only here, so without permission the lists stay empty in this instance;
     * checkPermissionStatus routes the user to the permission step.
     */
    init {
        if (permissionsService.isReadContactsPermissionGranted()) {
            initializeContacts()
        }
    }

    var searchText = MutableLiveData("")

    fun onAddClicked() {
        // Connectivity is checked first, so no analytics event is sent and no upload starts while
        // offline.
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            onShowErrorDialog?.invoke(ADTError.NoInternet().message!!, R.string.close_dialog, null)
            return
        }

        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(
                step = Steps.ADD_GUARDIAN
            )
        )
        val contactsToManage = selectedContacts.value?.map {
            Contact(it.name, formatPhoneNumber(it.mobileNumber))
        }?.toMutableList() ?: mutableListOf()
        guardiansFlow.contactsToBeManaged = ContactsListModel(contactsToManage)
        guardiansFlow.uploadContacts()
    }

    private var finalList = listOf<PhoneContact>()

    fun manageSelectedContactsList(contact: PhoneContact) {
        // The contact must come from finalList; the toggle is matched by id, not by object
        // identity.
        val indexOfFinalList =
            finalList.indexOfFirst { contact.id == it.id }
        // filter keeps the same PhoneContact objects, so setting checked here is also seen through
        // filteredList.
        finalList[indexOfFinalList].checked = contact.checked
        selectedContacts.value = finalList.filter { it.checked }.toMutableList()
        Log.d(TAG, "manageSelectedContactsList: finalList size = " + finalList.size)
        // Existing emergency contacts plus new picks: for example, 2 saved plus 3 checked gives 5,
        // which disables the adapter, and unchecking one gives 4, which enables it again.
        val size = emergencyContacts.size + (selectedContacts.value?.size ?: 0)
        if (size >= 5)
            enableAdapter.invoke(false)
        else
            enableAdapter.invoke(true)
    }

    fun afterSearchTextChanged() {
        // Case-insensitive substring match on the name. An empty search text matches every
        // contact, which restores the full list.
        filteredList.value = finalList.filter {
            it.name.contains(searchText.value!!, true)
        }.toMutableList()
    }

    private fun initializeContacts() {
        // Runs in viewModelScope. The loader call and the filtering suspend, and filteredList is
        // only set after both finish.
        viewModelScope.launch {
            nativeContacts = contactsProvider.getInitialContactLoader().toMutableList()
            Log.d(TAG, "initializeContacts:  native contacts size = ${nativeContacts.size}")
            val emergencyContacts =
                emergencyContactsManager.emergencyContacts?.toMutableList() ?: mutableListOf()
            // Qualified to reach the property, because the local val shadows it.
            this@FragmentAddEmergencyContactsScreenViewModel.emergencyContacts = emergencyContacts
            finalList = getContactsForDisplay()
            Log.d(TAG, "initializeContacts: finalList size = ${finalList.size}")
            filteredList.value = finalList
        }
    }

    fun checkPermissionStatus() {
        if (!permissionsService.isReadContactsPermissionGranted()) {
            guardiansFlow.guardiansPermission(Steps.ADD_GUARDIAN)
        }
    }

    /**
     * Matching is exact equality between mobileNumber and the stored phoneNumber or profile phone,
     * so the same number written in another format is not removed. The method also replaces
     * nativeContacts with the filtered list.
     */
    private suspend fun getContactsForDisplay(): List<PhoneContact> = withContext(Dispatchers.IO) {
        /**
         * Remove contacts which are already present as emergency contacts or match the user's own
         * phone number. [emergencyContacts] is populated from the emergency contacts manager in
         * initializeContacts.
         */
        val emergencyContactNumbers = mutableSetOf<CharSequence?>()
        if (emergencyContacts.isNotEmpty()) {
            emergencyContactNumbers.addAll(emergencyContacts.map { it.phoneNumber })
        }
        val profilePhone = adtStore.user?.userProfile?.phoneNumber
        if (!profilePhone.isNullOrEmpty()) {
            emergencyContactNumbers.add(profilePhone)
        }
        nativeContacts =
            nativeContacts.filter { it.mobileNumber !in emergencyContactNumbers }.toMutableList()
        nativeContacts
    }

    /**
     * The UI must assign this before the first call to manageSelectedContactsList, or the lateinit
     * access throws.
     */
    lateinit var enableAdapter: (Boolean) -> Unit

    public override fun onCleared() {
        super.onCleared()
        onShowErrorDialog = null
    }

}
