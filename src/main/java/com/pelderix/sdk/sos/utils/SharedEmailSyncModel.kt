/*
 * Deserialises the EmailSyncModel kept as JSON under the given key.
 */
package com.pelderix.sdk.sos.utils

import android.content.SharedPreferences

import com.pelderix.sdk.sos.model.EmailSyncModel

/**
 * Email sync model
 */
class SharedEmailSyncModel(sharedPrefs: SharedPreferences, key: String, defValue: String) :
    ADTSharedPreferencesLiveData<EmailSyncModel>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: String): EmailSyncModel? {
        val json = sharedPrefs.getString(key, null)
        // Returns null when nothing is stored, so observers must handle an absent model; malformed
        // JSON makes Gson throw.
        return if (json != null) {
            gson.fromJson(json, EmailSyncModel::class.java)
        } else {
            null
        }
    }
}
