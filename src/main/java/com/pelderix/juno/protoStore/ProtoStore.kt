/*
 * Contract for saving a keyData string and observing the stored RemoteConfiguration as a flow.
 */
package com.pelderix.juno.protoStore

import kotlinx.coroutines.flow.Flow

interface ProtoStore {

    suspend fun saveRemoteConfiguration(
            keyData: String
    )

    val remoteConfigurationFlow: Flow<RemoteConfiguration>

}
