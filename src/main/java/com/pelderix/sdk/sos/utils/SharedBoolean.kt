/*
 * Exposes a preference flag as live data of Boolean.
 */
package com.pelderix.sdk.sos.utils

import android.content.SharedPreferences

/**
 * Boolean
 */
class SharedBoolean(sharedPrefs: SharedPreferences, key: String, defValue: String) :
    ADTSharedPreferencesLiveData<Boolean>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: String): Boolean? {
        // An absent key reads as false, and a non-boolean stored value makes getBoolean throw
        // ClassCastException.
        return sharedPrefs.getBoolean(key, false)
    }
}
