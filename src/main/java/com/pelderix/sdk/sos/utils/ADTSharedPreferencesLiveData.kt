/*
 * Mirrors one SharedPreferences entry as LiveData: on becoming active it reads the entry through
 * the subclass's getValueFromPreferences, then re-reads it on each change to that key until no
 * observer is active.
 */
package com.pelderix.sdk.sos.utils

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.lifecycle.LiveData
import com.google.gson.Gson

abstract class ADTSharedPreferencesLiveData<T>(
    val sharedPrefs: SharedPreferences,
    val key: String,
    val defValue: String
) : LiveData<T>() {

    private val preferenceChangeListener = OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) {
            value = getValueFromPreferences(changedKey, defValue)
        }
    }

    public var gson = Gson()

    override fun onActive() {
        super.onActive()
        value = getValueFromPreferences(key, defValue)
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }

    /**
     * Subclasses decode the stored entry here; a null result becomes the value.
     */
    abstract fun getValueFromPreferences(key: String, defValue: String): T?
}
