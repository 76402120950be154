/*
 * Contract for reading device contacts on behalf of emergency contacts: loading phone contacts,
 * matching stored Contacts to the address book by number, and resolving a contact id to a single
 * number.
 */
package com.pelderix.juno.services.emergencyContacts

import android.content.Context

import androidx.annotation.Keep

import com.pelderix.juno.model.PhoneContact
import com.pelderix.sdk.sos.model.Contact

@Keep
interface IContactsProvider {
    suspend fun getInitialContactLoader(): List<PhoneContact>
    fun getPhoneContact(contact: Contact): PhoneContact?
    fun getPhoneContacts(emergencyContacts: List<Contact>?): List<PhoneContact>
    suspend fun getAllEmergencyContacts(): List<PhoneContact>
    fun getContactPhoneNumber(id: String): String
    fun getLookUpKeysForContacts(context: Context, emergencyContacts: List<Contact>): List<String>
}
