/*
 * Links the app's emergency contacts, held as SDK Contact records, with the device address book,
 * which it reads through the ContentResolver. Lookups by phone number add a Contact's address-book
 * lookup key, display name and thumbnail. A separate query loads every address-book row that has a
 * phone number, so new contacts can be picked; rows with the same formatted number and name count
 * once. getAllEmergencyContacts runs getPhoneContact over the manager's list and asks the manager
 * to remove any entry that comes back null. Each query opens its own cursor and closes it before
 * returning.
 */
package com.pelderix.juno.services.emergencyContacts

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.ContactsContract

import androidx.annotation.Keep

import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.util.RegExValues
import com.pelderix.juno.util.formatPhoneNumber
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.PermissionsService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements IContactsProvider. The permission service is public and can be swapped, while the
 * context and contacts manager are fixed at construction.
 */
@Keep
class ContactsProvider(
    private val context: Context,
    var permissionService: PermissionsService,
    private val contactsManager: EmergencyContactsManager
) : IContactsProvider {


    /**
     * Resolver taken from the constructor context. Only getInitialContactLoader uses it; the other
     * queries fetch a resolver from a context on each call.
     */
    private val contentResolver: ContentResolver = context.contentResolver

    /**
     * Returns every lookup key the address book maps to each contact's number, in input order. One
     * number can yield several keys or none, and duplicate keys are kept.
     */
    override fun getLookUpKeysForContacts(context: Context, emergencyContacts: List<Contact>): List<String> {
        val lookUpKeys = mutableListOf<String>()
        // Uses the context passed in as an argument, not the one the class holds.
        val contentResolver = context.contentResolver
        emergencyContacts.forEach {
            val cursor = contentResolver.query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(it.phoneNumber)),
                arrayOf(ContactsContract.PhoneLookup.LOOKUP_KEY),
                null,
                null,
                null
            )
            while (cursor?.moveToNext() == true) {
                val lookUpKey = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.LOOKUP_KEY))
                lookUpKeys.add(lookUpKey)
            }
            // A null cursor adds no keys and needs no closing.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
        return lookUpKeys
    }

    /**
     * Runs on the IO dispatcher, so a caller on the main thread can suspend while the address book
     * is read.
     */
    override suspend fun getInitialContactLoader(): List<PhoneContact> = withContext(Dispatchers.IO) {
        val projection = arrayOf(
            BaseColumns._ID,
            ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
            ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        // Keeps only rows whose contact has at least one phone number. Sorting by display name
        // gives the final list its order.
        val selection = ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + " >= 1"
        // Insertion-ordered map keyed by formatted number and name. A later row with the same pair
        // replaces the stored value but keeps the first row's position, so two rows that format to
        // the same number under one name yield one entry with the later row's lookup key and id.
        var contacts = mutableMapOf<ContactInfo, PhoneContact>()
        val cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            selection,
            null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        )
        while (true) {
            if (cursor != null && cursor.moveToNext()) {
                val contactId = cursor.getString(cursor.getColumnIndex(BaseColumns._ID))
                // A missing lookup key becomes an empty string.
                val lookUpKey = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY))
                    ?: ""
                val name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                val photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI))
                val phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                // Rows with no number, or with a number that fails the validator pattern, are
                // skipped. The number that is stored is the formatted form.
                if (phone != null && Regex(RegExValues.phoneNumberValidator).matches(phone)) {
                    val formattedPhone = formatPhoneNumber(phone)
                    // The map key keeps a null name, while the PhoneContact gets an empty one.
                    contacts[ContactInfo(formattedPhone, name)] =
                        PhoneContact(lookUpKey, name ?: "", formattedPhone, null, photoUri, false, contactId)
                }
            } else {
                break
            }
        }
        cursor?.close()
        return@withContext contacts.values.toList()
    }

    override fun getPhoneContact(contact: Contact): PhoneContact? {
        // Without contacts permission the result is built only from the Contact, with an empty
        // lookup key and no photo or ids.
        if (!permissionService.isReadContactsPermissionGranted()) { return PhoneContact("", contact.name, contact.phoneNumber, null, null, false, null)}
        val uri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(contact.phoneNumber)
        )

        val projection = arrayOf(
            ContactsContract.PhoneLookup.LOOKUP_KEY,
            ContactsContract.PhoneLookup.DISPLAY_NAME,
            ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI
        )
        // Defaults used when no looked-up row has exactly the contact's name: the stored name, an
        // empty key and no photo.
        var phoneName: String? = contact.name
        var lookUpKey: String? = ""
        var photoUri: String? = null
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        while (cursor?.moveToNext() == true) {
            var displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)) ?: ""
            // Only a row whose display name equals the stored name is taken, and the last such row
            // wins.
            if (displayName == contact.name) {
                phoneName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
                lookUpKey = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.LOOKUP_KEY))
                photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI))
            }
        }
        cursor?.close()
        // The returned number is the contact's own, not the address book's. The contact's id is
        // passed as the last argument.
        return PhoneContact(lookUpKey ?: "", phoneName ?: "", contact.phoneNumber, null, photoUri, false, null, contact.id)
    }

    /**
     * A null list gives an empty result, and lookups that return null are dropped.
     */
    override fun getPhoneContacts(emergencyContacts: List<Contact>?): List<PhoneContact> {
        return mutableListOf<PhoneContact>().apply {
            emergencyContacts?.forEach {
                getPhoneContact(it)?.let { phoneContact ->
                    add(phoneContact)
                }
            }
        }
    }

    /**
     * Walks the manager's list in order. A null list from the manager yields an empty result.
     */
    override suspend fun getAllEmergencyContacts(): List<PhoneContact> {
        val emergencyContacts = mutableListOf<PhoneContact>()
        contactsManager.emergencyContacts?.forEach {
            getPhoneContact(it)?.let { contact ->
                contact.serverId = it.id
                emergencyContacts.add(contact)
            } ?: kotlin.run {
                // A contact with no PhoneContact is removed through the manager. Whether the
                // removal succeeds or fails, its result is not used and the contact is not
                // returned.
                when(val updatedValue = contactsManager.removeContactAsync(it)) {
                    is ADTResult.Success -> {
                        updatedValue.value
                    }
                    is ADTResult.Failure -> {
                        updatedValue.error
                    }
                }
            }
        }
        return emergencyContacts
    }

    /**
     * Returns one number for the given contact id, preferring a mobile number.
     */
    override fun getContactPhoneNumber(id: String): String {
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE)
        val selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?"
        val selectionArgs = arrayOf(id)

        val contentResolver = context.contentResolver

        val cursor: Cursor? = contentResolver?.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )

        val phoneNumbersList = mutableListOf<PhoneNumberModel>()

        while (cursor?.moveToNext() == true) {
            // TYPE is read as a string and converted to Int; a null type stays null.
            val typeString: String? = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
            val phoneNumber: String? = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            phoneNumber?.let { number ->
                phoneNumbersList.add(
                    PhoneNumberModel(
                        number,
                        typeString?.toInt()
                    )
                )
            }
        }

        // The first mobile row wins, otherwise the first row of any type; no rows gives an empty
        // string. For a home row followed by a mobile row, the mobile number is returned.
        var phone = if (phoneNumbersList.isNotEmpty()) {
            phoneNumbersList.find { it.phoneNumberType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE }?.phoneNumber
                ?: phoneNumbersList.first().phoneNumber
        } else {
            ""
        }

        cursor?.close()

        return phone
    }

    /**
     * A number paired with its Phone TYPE code, used only to choose the mobile entry.
     */
    @Keep
    data class PhoneNumberModel(val phoneNumber: String, val phoneNumberType: Int?)

    /**
     * Map key for removing duplicates in getInitialContactLoader; data-class equality compares
     * both fields.
     */
    @Keep
    data class ContactInfo(private val phoneNumber: String, private val contactName: String?)
}
