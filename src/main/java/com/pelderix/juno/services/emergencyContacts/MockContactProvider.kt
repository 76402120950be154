/*
 * Supplies a fixed set of seven fake phone contacts in place of the device address book, behind
 * the IContactsProvider interface. Each lookup rebuilds that list through getMockContacts and
 * matches by name, by id, or by phone number against the emergency contacts held in
 * EmergencyContactsManager. Unmatched inputs are dropped from list results, become empty strings
 * in key and number lookups, and become null for a single contact. Apart from the injected
 * manager, no state is kept between calls.
 */
package com.pelderix.juno.services.emergencyContacts

import android.content.Context
import androidx.annotation.Keep
import com.pelderix.juno.model.PhoneContact
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.Contact

@Keep
class MockContactProvider(
    private val contactsManager: EmergencyContactsManager,
) : IContactsProvider {

    /**
     * Builds a new mutable list on each call, so a caller that changes a result does not affect
     * later lookups. Lookup key and id are equal for every entry.
     */
    private fun getMockContacts(): MutableList<PhoneContact> {
        return mutableListOf(
            PhoneContact(
                lookupKey = "lookupKey1",
                name = "John Doe",
                mobileNumber = "5555555551",
                null,
                null,
                false,
                id = "lookupKey1"
            ),
            PhoneContact(
                lookupKey = "lookupKey2",
                name = "Jane Doe",
                mobileNumber = "5555555552",
                null,
                null,
                false,
                id = "lookupKey2"
            ),
            PhoneContact(
                lookupKey = "lookupKey3",
                name = "Paul Doe",
                mobileNumber = "5555555553",
                null,
                null,
                false,
                id = "lookupKey3"
            ),
            PhoneContact(
                lookupKey = "lookupKey4",
                name = "Jack Doe",
                mobileNumber = "5555555554",
                null,
                null,
                false,
                id = "lookupKey4"
            ),
            PhoneContact(
                lookupKey = "lookupKey5",
                name = "Todd Doe",
                mobileNumber = "5555555555",
                null,
                null,
                false,
                id = "lookupKey5"
            ),
            PhoneContact(
                lookupKey = "lookupKey6",
                name = "Rash Doe",
                mobileNumber = "5555555556",
                null,
                null,
                false,
                id = "lookupKey6"
            ),
            PhoneContact(
                lookupKey = "lookupKey7",
                name = "Ashley Doe",
                mobileNumber = "5555555557",
                null,
                null,
                false,
                id = "lookupKey7"
            ),

            )
    }

    override fun getLookUpKeysForContacts(
        context: Context,
        emergencyContacts: List<Contact>,
    ): List<String> {
        val lookUpKeys = mutableListOf<String>()

        for (contact in emergencyContacts) {
            // Matches by display name, so an emergency contact named "Jane Doe" yields
            // "lookupKey2". With duplicate names, the first entry in list order wins.
            val matching = getMockContacts().firstOrNull { it.name == contact.name }
            // An unmatched contact gets an empty key rather than being skipped, so the result
            // holds one entry per input, in input order.
            val lookUpKey = matching?.lookupKey ?: ""
            lookUpKeys.add(lookUpKey)
        }

        return lookUpKeys
    }

    override suspend fun getInitialContactLoader(): List<PhoneContact> {
        return getMockContacts()
    }

    override fun getPhoneContact(contact: Contact): PhoneContact? {
        // Returns null when no mock contact has the same name.
        return getMockContacts().firstOrNull { it.name == contact.name }
    }

    override fun getPhoneContacts(emergencyContact: List<Contact>?): List<PhoneContact> {
        val emergencyContactList = mutableListOf<PhoneContact>()
        // Compares the manager's stored emergency contacts by exact phone number, so a stored
        // number "5555555553" maps to Paul Doe. If the manager's list is null, the result is
        // empty.
        contactsManager.emergencyContacts?.forEach { sosContact ->
            val contact = getMockContacts().firstOrNull { it.mobileNumber == sosContact.phoneNumber }
            contact?.let { emergencyContactList.add(it) }
        }
        return emergencyContactList
    }

    override suspend fun getAllEmergencyContacts(): List<PhoneContact> {
        val emergencyContactList = mutableListOf<PhoneContact>()
        // Uses the same matching as getPhoneContacts, so a number stored with different
        // formatting, such as spaces or a country prefix, finds no mock contact and is left out.
        contactsManager.emergencyContacts?.forEach { sosContact ->
            val contact = getMockContacts().firstOrNull { it.mobileNumber == sosContact.phoneNumber }
            contact?.let { emergencyContactList.add(it) }
        }
        return emergencyContactList
    }

    override fun getContactPhoneNumber(id: String): String {
        // Matches on id, which equals the lookup key for these contacts. An unknown id gives an
        // empty string.
        return getMockContacts().firstOrNull { it.id == id }?.mobileNumber ?: ""
    }
}
