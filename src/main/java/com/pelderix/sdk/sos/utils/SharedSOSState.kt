/*
 * Restores the SOS state from the enum constant name kept in preferences.
 */
package com.pelderix.sdk.sos.utils

import android.content.SharedPreferences

import com.pelderix.sdk.sos.model.SOSState

/**
 * Shared preferences live data holding the SOS state
 */
class SharedSOSState(sharedPrefs: SharedPreferences, key: String, defValue: String) :
    ADTSharedPreferencesLiveData<SOSState>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: String): SOSState? {
        val name = sharedPrefs.getString(key, null)
        return if (name != null)
            // valueOf needs an exact constant name, and any other stored string throws
            // IllegalArgumentException.
            SOSState.valueOf(name)
        else null
    }
}
