/*
 * Exposes a raw preference string as live data without any parsing.
 */
package com.pelderix.sdk.sos.utils

import android.content.SharedPreferences

/**
 * String
 */
class SharedString(sharedPrefs: SharedPreferences, key: String, defValue: String) :
    ADTSharedPreferencesLiveData<String>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: String): String? {
        // Returns null, not defValue, when the key is absent.
        return sharedPrefs.getString(key, null)
    }
}
