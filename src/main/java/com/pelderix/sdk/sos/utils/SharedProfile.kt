/*
 * Parses the user profile saved as JSON under the key into a UserProfile.
 */
package com.pelderix.sdk.sos.utils

import android.content.SharedPreferences

import com.pelderix.sdk.sos.model.UserProfile

/**
 * Shared preferences live data holding the user profile
 */
class SharedProfile(sharedPrefs: SharedPreferences, key: String, defValue: String) :
    ADTSharedPreferencesLiveData<UserProfile>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: String): UserProfile? {
        val json = sharedPrefs.getString(key, null)
        // Null means no string is stored under the key; a malformed string makes Gson throw rather
        // than return null.
        return if (json != null) {
            gson.fromJson(json, UserProfile::class.java)
        } else {
            null
        }
    }
}
