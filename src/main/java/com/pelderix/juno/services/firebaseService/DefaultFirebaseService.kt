/*
 * Loads service keys from Firebase Remote Config. The init block sets the fetch settings.
 * fetchConfiguration fetches and activates values and reports success or a GenericError through
 * the callback. getConfiguration reads the JSON string for the current build flavor and parses it
 * with Gson. It reads only activated values, so its result reflects the last completed
 * fetchAndActivate.
 */
package com.pelderix.juno.services.firebaseService

import com.pelderix.juno.getFlavor
import com.pelderix.juno.model.AppFlavors
import com.pelderix.juno.model.Either
import com.pelderix.sdk.sos.model.ADTError
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import timber.log.Timber

class DefaultFirebaseService(
    private val gson: Gson,
) : FirebaseService {

    var firebaseRemoteConfig: FirebaseRemoteConfig
    init {
        firebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A 3600-second minimum interval means that fetches repeated within an hour are served
            // from the cached values instead of the server.
            minimumFetchIntervalInSeconds = 3600
        }
     firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
    }

    override fun fetchConfiguration(callback: (Either<Unit, ADTError>) -> Unit) {
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener {task ->
                if (task.isSuccessful) {
                    Timber.tag(FirebaseService::class.java.simpleName).i("Configuration Fetch Completed")
                    callback(Either.success(Unit))
                } else {
                    Timber.tag(FirebaseService::class.java.simpleName).e("Configuration Fetch failed")
                    callback(Either.error(ADTError.GenericError("failed to fetch configuration")))
                }
            }
    }

    override fun getConfiguration(): ADTRemoteConfiguration {
        // The production flavor reads the ADT_PROD_CONFIG key, and every other flavor reads
        // ADT_DEBUG_CONFIG.
        val remoteConfiguration: String = if (getFlavor() == AppFlavors.junoProductionFlavor) {
            firebaseRemoteConfig.getString(FirebaseService.ADT_PROD_CONFIG)
        } else {
            firebaseRemoteConfig.getString(FirebaseService.ADT_DEBUG_CONFIG)
        }
        // JSON field names must match the SerializedName values in ADTRemoteConfiguration for the
        // properties to be filled.
        return gson.fromJson(remoteConfiguration, ADTRemoteConfiguration::class.java)
    }
}
