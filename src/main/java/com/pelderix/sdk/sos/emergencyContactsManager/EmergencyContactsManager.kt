package com.pelderix.sdk.sos.emergencyContactsManager

import androidx.lifecycle.LiveData
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.utils.ADTResult

/**
 * The EmergencyContactManager abstracts the logic thats needed in order to manage emergency contacts.
 * */

interface EmergencyContactsManager {

    /** Return the emergency contacts. */
    val emergencyContacts: List<Contact>?

    /** The LiveData way to get emergency contacts. */
    val liveEmergencyContacts: LiveData<List<Contact>>

    /** Add a list of contacts contact. */
    fun addContacts(contacts: List<Contact>, callback: (ADTResult<List<Contact>, ADTError>) -> Unit)

    /**Add a list of emergency contacts */
    suspend fun addContactsAsync(contacts: List<Contact>) : ADTResult<List<Contact>, ADTError>

    /** Add a single emergency contact. */
    fun addContact(contact: Contact, callback: (ADTResult<List<Contact>, ADTError>) -> Unit)

    /** Add a single emergency contact. */
    suspend fun addContactAsync( contact: Contact) : ADTResult<List<Contact>, ADTError>

    /** Remove a single emergency contact. */
    fun removeContact(contact: Contact, callback: (ADTResult<List<Contact>, ADTError>) -> Unit)

    /** Remove an emergency single contact. */
    suspend fun removeContactAsync(contact: Contact) : ADTResult<List<Contact>, ADTError>

    /** Remove all the emergency contacts of the current user. */
    suspend fun removeAllContactsAsync(): ADTError?

    /** Remove all the emergency contacts of the current user. */
    fun removeAllContacts(callback: (ADTResult<Unit, ADTError>) -> Unit)

    /** Update a list of emergency contacts. */
    fun updateContacts(contacts: List<Contact>, callback: (ADTResult<List<Contact>, ADTError>) -> Unit)

    /** Update a list of emergency contacts. */
    suspend fun updateContactsAsync(contacts: List<Contact>) : ADTResult<List<Contact>, ADTError>

    /** Remove a list of emergency contacts of the current user. */
    fun removeContacts(contacts: List<Contact>, callback: (ADTResult<List<Contact>, ADTError>) -> Unit)

    /** Remove a list of emergency contacts of the current user. */
    suspend fun removeContactsAsync(contacts: List<Contact>) : ADTResult<List<Contact>, ADTError>

}
