package com.pelderix.sdk.sos.utils

import android.content.SharedPreferences
import android.graphics.Bitmap

/**
 * Shared preferences live data holding the profile picture, stored as an encoded string
 */
class SharedProfilePicture(sharedPrefs: SharedPreferences, key: String, defValue: String) :
    ADTSharedPreferencesLiveData<Bitmap>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: String): Bitmap? {
        val base64 = sharedPrefs.getString(key, null)
        return base64?.run {
            // Skip any prefix up to and including the first comma
            val realEncodedValue = substring(indexOf(",") + 1)
            // Decoded at a 104 by 104 target size; a string without a comma is used whole, since
            // indexOf returns -1.
            decodeSampledBitmapFromResource(realEncodedValue.toByteArray(), 104, 104)
        }
    }
}
