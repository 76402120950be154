/*
 * Reads the vehicle list kept as JSON under the key.
 */
package com.pelderix.sdk.sos.utils

import android.content.SharedPreferences

import com.pelderix.sdk.sos.model.VehicleListContainer
import com.pelderix.sdk.sos.model.VehicleModel

/**
 * Vehicles List
 */
class SharedVehicles(sharedPrefs: SharedPreferences, key: String, defValue: String) :
    ADTSharedPreferencesLiveData<List<VehicleModel>>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: String): List<VehicleModel>? {
        val json = sharedPrefs.getString(key, null)
        return if (json != null)
            // The JSON is a VehicleListContainer wrapper, so only its vehicles list is returned.
            // An absent key gives null, not an empty list.
            gson.fromJson(json, VehicleListContainer::class.java)
                .vehicles
        else null
    }
}
