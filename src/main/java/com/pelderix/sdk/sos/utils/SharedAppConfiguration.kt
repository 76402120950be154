/*
 * Turns the JSON string stored under the given key into an AppConfigurationModel using the
 * inherited gson instance.
 */
package com.pelderix.sdk.sos.utils

import android.content.SharedPreferences

import com.pelderix.sdk.sos.model.AppConfigurationModel

/**
 * Shared preferences live data holding the app configuration
 */
class SharedAppConfiguration(sharedPrefs: SharedPreferences, key: String, defValue: String) :
    ADTSharedPreferencesLiveData<AppConfigurationModel>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: String): AppConfigurationModel? {

        // A missing key gives null, and malformed JSON makes Gson throw.
        return sharedPrefs.getString(key, null)?.let {
            gson.fromJson(it, AppConfigurationModel::class.java)
        }
    }
}
