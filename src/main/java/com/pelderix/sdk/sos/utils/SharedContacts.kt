/*
 * Reads a JSON-encoded contact list from preferences for the live-data base class.
 */
package com.pelderix.sdk.sos.utils

import android.content.SharedPreferences

import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.model.ContactCreationRequestModel

/**
 * Contacts List
 */
class SharedContacts(sharedPrefs: SharedPreferences, key: String, defValue: String) :
    ADTSharedPreferencesLiveData<List<Contact>>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: String): List<Contact> {
        val json = sharedPrefs.getString(key, null)
        return if (json != null)
            // The stored JSON is a ContactCreationRequestModel wrapper, so only its contacts field
            // is returned. No stored value gives an empty list, not null.
            gson.fromJson(json, ContactCreationRequestModel::class.java).contacts
        else listOf()
    }
}
