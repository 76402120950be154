/*
 * Keeps a capped list of emergency contacts in step with a server: each operation checks
 * connectivity, validates against the list cached in the repository, sends the whole resulting
 * list to the web service and caches what the server returns. Each callback method launches its
 * suspend counterpart on the main dispatcher and passes the result to the callback. The checks
 * read the repository, so they are only as accurate as the cached list. Contacts are matched
 * mostly by formatted phone number. A removal that leaves no contacts calls the delete endpoint
 * instead of an update.
 */
package com.pelderix.sdk.sos.emergencyContactsManager

import android.content.Context

import androidx.lifecycle.LiveData

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.formatPhoneNumber
import com.pelderix.sdk.sos.utils.success
import com.pelderix.sdk.sos.webService.WebService

import java.util.Collections

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The limit is the most contacts allowed at once and defaults to 5.
 */
class DefaultEmergencyContactsManager(
    private var repository: Repository,
    private var webService: WebService,
    private var context: Context,
    private var limit: Int = 5
) : EmergencyContactsManager, CoroutineScope {

    /**
     * Parent job for every coroutine launched by the callback methods; nothing here cancels it.
     */
    private val job: Job = Job()
    /**
     * Main dispatcher, so callbacks are invoked on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Read from the repository on every access; null is treated as an empty list by the operations
     * below.
     */
    override val emergencyContacts: List<Contact>?
        get() = repository.getEmergencyContacts()

    override val liveEmergencyContacts: LiveData<List<Contact>>
        get() = repository.getLiveEmergencyContacts()

    override fun addContact(
        contact: Contact,
        callback: (ADTResult<List<Contact>, ADTError>) -> Unit
    ) {
        launch { callback.invoke(addContactAsync(contact)) }
    }

    override suspend fun addContactAsync(contact: Contact): ADTResult<List<Contact>, ADTError> {
        // Connectivity is checked before any cache read or network call, so an offline call
        // changes nothing.
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())
        val contactsList = emergencyContacts?.toMutableList() ?: mutableListOf()
        // The spot check is skipped when nothing is stored. With limit 5 and 5 stored, 5 - (5 + 1)
        // = -1 gives an error; with 4 stored it is 0 and the add goes ahead.
        if (contactsList.isNotEmpty() && getContactSpotsAvail(
                contactsList.size,
                1
            ) < 0
        )
            return ADTResult.error(ADTError.EmergencyContact.NoEmergencyContactSpot())

        // This uses Contact equality. The next check also catches an existing contact with the
        // same number in another format.
        if (contactsList.contains(contact))
            return ADTResult.error(ADTError.EmergencyContact.ContactAlreadyInTheSystem())

        if (isContact(contact))
            return ADTResult.error(ADTError.EmergencyContact.ContactAlreadyInTheSystem())

        contactsList.add(contact)

        // The full list is sent, not only the new contact. The repository is updated only on
        // success, with the list the server returned.
        val result = webService.updateEmergencyContacts(contactsList)
        result.success {
            repository.saveEmergencyContacts(it)
        }
        return result
    }

    override fun addContacts(
        contacts: List<Contact>,
        callback: (ADTResult<List<Contact>, ADTError>) -> Unit
    ) {
        launch { callback.invoke(addContactsAsync(contacts)) }
    }

    override suspend fun addContactsAsync(contacts: List<Contact>): ADTResult<List<Contact>, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())
        val contactsList = emergencyContacts?.toMutableList() ?: mutableListOf()

        // There is no empty-list exemption here. For example, 3 stored plus 3 new with limit 5
        // gives -1.
        if (getContactSpotsAvail(
                contactsList.size,
                contacts.size
            ) < 0
        )
            return ADTResult.error(ADTError.EmergencyContact.NoEmergencyContactSpot())

        // Overlap is checked by equality, then by formatted number against the cache, then for
        // duplicate numbers inside the input itself.
        if (!Collections.disjoint(contactsList, contacts))
            return ADTResult.error(ADTError.EmergencyContact.ContactAlreadyInTheSystem())

        if (isContact(contacts))
            return ADTResult.error(ADTError.EmergencyContact.ContactAlreadyInTheSystem())

        if (areRepeatedContacts(contacts))
            return ADTResult.error(ADTError.EmergencyContact.ContactsRepeated())

        contactsList.addAll(contacts)

        val result = webService.updateEmergencyContacts(contactsList)
        result.success {
            repository.saveEmergencyContacts(it)
        }
        return result
    }

    override fun removeContact(
        contact: Contact,
        callback: (ADTResult<List<Contact>, ADTError>) -> Unit
    ) {
        launch { callback.invoke(removeContactAsync(contact)) }
    }

    override suspend fun removeContactAsync(contact: Contact): ADTResult<List<Contact>, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())
        val contacts = emergencyContacts?.toMutableList() ?: mutableListOf()

        // An empty cache and an unknown number both report ContactNotFound.
        if (contacts.isEmpty())
            return ADTResult.error(ADTError.EmergencyContact.ContactNotFound())

        if (!isContact(contact))
            return ADTResult.error(ADTError.EmergencyContact.ContactNotFound())

        // Every entry whose formatted number matches is removed, not just the first.
        contacts.removeAll { it.phoneNumber.formatPhoneNumber() == contact.phoneNumber.formatPhoneNumber() }

        return sendDeleteContacts(contacts)
    }

    // An empty list deletes all contacts on the server instead of updating them.
    private suspend fun sendDeleteContacts(contacts: List<Contact>): ADTResult<List<Contact>, ADTError> {
        // deleteEmergencyContacts returns an error or null on success. After a successful delete
        // an empty list is cached.
        if (contacts.isEmpty()) {
            val result = webService.deleteEmergencyContacts()
            if (result != null)
                return ADTResult.error(result)
            repository.saveEmergencyContacts(listOf())
            return ADTResult.success(listOf())
        }

        val result = webService.updateEmergencyContacts(contacts)
        result.success {
            repository.saveEmergencyContacts(it)
        }
        return result
    }

    override fun removeContacts(
        contacts: List<Contact>,
        callback: (ADTResult<List<Contact>, ADTError>) -> Unit
    ) {
        launch { callback.invoke(removeContactsAsync(contacts)) }
    }

    override suspend fun removeContactsAsync(contacts: List<Contact>): ADTResult<List<Contact>, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())
        val existingContacts = emergencyContacts?.toMutableList() ?: mutableListOf()

        if (existingContacts.isEmpty())
            return ADTResult.error(ADTError.EmergencyContact.ContactNotFound())

        // All numbers must exist before anything changes; one unknown number aborts the whole
        // removal.
        for (emergencyContact in contacts) {
            if (existingContacts.none { it.phoneNumber.formatPhoneNumber() == emergencyContact.phoneNumber.formatPhoneNumber() })
                return ADTResult.error(ADTError.EmergencyContact.ContactNotFound())
        }

        existingContacts.removeAll { existing ->
            contacts.any { it.phoneNumber.formatPhoneNumber() == existing.phoneNumber.formatPhoneNumber() }
        }

        return sendDeleteContacts(existingContacts)
    }

    override fun updateContacts(
        contacts: List<Contact>,
        callback: (ADTResult<List<Contact>, ADTError>) -> Unit
    ) {
        launch { callback.invoke(updateContactsAsync(contacts)) }
    }

    override suspend fun updateContactsAsync(contacts: List<Contact>): ADTResult<List<Contact>, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())

        // The whole list is replaced without comparing it to the cache, and only its size and
        // inner duplicates are checked. An empty list is sent as an update, not a delete.
        if (contacts.size > limit)
            return ADTResult.error(ADTError.EmergencyContact.NoEmergencyContactSpot())

        if (areRepeatedContacts(contacts))
            return ADTResult.error(ADTError.EmergencyContact.ContactsRepeated())

        val result = webService.updateEmergencyContacts(contacts)
        result.success {
            repository.saveEmergencyContacts(it)
        }
        return result
    }

    override fun removeAllContacts(callback: (ADTResult<Unit, ADTError>) -> Unit) {
        // The nullable error from the suspend variant becomes an error result, or a Unit success
        // when it is null.
        launch {
            val result = removeAllContactsAsync()
            if (result != null) {
                callback.invoke(ADTResult.error(result))
            } else {
                callback.invoke(ADTResult.success(Unit))
            }
        }
    }

    override suspend fun removeAllContactsAsync(): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()
        val errorResponse = webService.deleteEmergencyContacts()
        if (errorResponse != null)
            return errorResponse
        // Null is cached here, unlike the empty list cached after removals; readers treat both as
        // no contacts.
        repository.saveEmergencyContacts(null)
        return null
    }

    /**
     * Compares every pair. For the numbers A, B, A, the count for A is 2, so the result is true.
     */
    private fun areRepeatedContacts(contacts: List<Contact>) =
        contacts.any { contact -> contacts.count { it.phoneNumber.formatPhoneNumber() == contact.phoneNumber.formatPhoneNumber() } > 1 }

    private fun isContact(contact: Contact): Boolean {
        // Re-reads the repository on each call rather than reusing the caller's copy.
        val contactsList = emergencyContacts?.toMutableList() ?: mutableListOf()
        return contactsList.any { it.phoneNumber.formatPhoneNumber() == contact.phoneNumber.formatPhoneNumber() }
    }

    private fun isContact(contacts: List<Contact>): Boolean {
        val contactsList = emergencyContacts?.toMutableList() ?: mutableListOf()
        return contacts.any { contact ->
            contactsList.any {
                it.phoneNumber.formatPhoneNumber() == contact.phoneNumber.formatPhoneNumber()
            }
        }
    }

    /**
     * A negative result means the limit would be exceeded; zero means the list would be exactly
     * full.
     */
    private fun getContactSpotsAvail(contactListSize: Int, contactsToAdd: Int) =
        limit - (contactListSize + contactsToAdd)
}
