/*
 * Defines how to fetch Remote Config and read the parsed key set, and names the two Remote Config
 * keys chosen by build flavor.
 */
package com.pelderix.juno.services.firebaseService

import com.pelderix.juno.model.Either
import com.pelderix.sdk.sos.model.ADTError

interface FirebaseService {
    fun fetchConfiguration(callback: (Either<Unit, ADTError>) -> Unit)
    companion object {
        const val ADT_DEBUG_CONFIG = "ADT_DEBUG_CONFIG"
        const val ADT_PROD_CONFIG = "ADT_PROD_CONFIG"
    }
    fun getConfiguration(): ADTRemoteConfiguration
}
