/*
 * Builds typed LiveData views over single SharedPreferences keys: each extension hands this
 * preferences object, the key and a fixed empty defValue to a concrete
 * ADTSharedPreferencesLiveData subclass, which does the decoding. From Java these functions are
 * static methods of ADTSharedPreferencesLiveDataKt.
 */
@file:JvmName("ADTSharedPreferencesLiveDataKt")

package com.pelderix.sdk.sos.utils

import android.content.SharedPreferences
import android.graphics.Bitmap
import com.pelderix.sdk.sos.model.AppConfigurationModel
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.model.IncidentStatus
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.model.VehicleModel

/**
 * Kotlin extension for retrieving a live data for preferences.
 */
fun SharedPreferences.profileLiveData(key: String): ADTSharedPreferencesLiveData<UserProfile> =
    SharedProfile(this, key, "")

/**
 * Each call creates a new instance with its own listener, so repeated calls for one key are
 * observed independently.
 */
fun SharedPreferences.vehiclesLiveData(key: String): ADTSharedPreferencesLiveData<List<VehicleModel>> =
    SharedVehicles(this, key, "")

fun SharedPreferences.boolean(key: String): ADTSharedPreferencesLiveData<Boolean> =
    SharedBoolean(this, key, "")

fun SharedPreferences.profilePictureLiveData(key: String): ADTSharedPreferencesLiveData<Bitmap> =
    SharedProfilePicture(this, key, "")

fun SharedPreferences.contactsLiveData(key: String): ADTSharedPreferencesLiveData<List<Contact>> =
    SharedContacts(this, key, "")

fun SharedPreferences.emailSyncModel(key: String): ADTSharedPreferencesLiveData<EmailSyncModel> =
    SharedEmailSyncModel(this, key, "")

fun SharedPreferences.sosStateLiveDate(key: String): ADTSharedPreferencesLiveData<SOSState> =
    SharedSOSState(this, key, "")

fun SharedPreferences.string(key: String): ADTSharedPreferencesLiveData<String> =
    SharedString(this, key, "")

fun SharedPreferences.incidentStatusLiveData(key: String): ADTSharedPreferencesLiveData<IncidentStatus> =
    SharedIncidentStatus(this, key, "")

/**
 * Like the rest, the result reads nothing until it gains an active observer.
 */
fun SharedPreferences.appConfigurationModelLiveData(key: String): ADTSharedPreferencesLiveData<AppConfigurationModel> =
    SharedAppConfiguration(this, key, "")
