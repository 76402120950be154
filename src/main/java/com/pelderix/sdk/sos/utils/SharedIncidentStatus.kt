/*
 * Reads the stored incident status, held as JSON, back into an IncidentStatus object.
 */
package com.pelderix.sdk.sos.utils

import android.content.SharedPreferences

import com.pelderix.sdk.sos.model.IncidentStatus

/**
 * Shared preferences live data holding the incident status
 */
class SharedIncidentStatus(sharedPrefs: SharedPreferences, key: String, defValue: String) :
    ADTSharedPreferencesLiveData<IncidentStatus>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: String): IncidentStatus? {
        val json = sharedPrefs.getString(key, null)
        // An absent key yields null instead of a default status, and bad JSON makes Gson throw.
        return if (json != null)
            gson.fromJson(json, IncidentStatus::class.java)
        else null
    }
}
