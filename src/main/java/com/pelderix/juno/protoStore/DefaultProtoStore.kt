/*
 * Keeps a RemoteConfiguration proto in a DataStore file encoded by RemoteConfigurationSerializer,
 * and exposes the stored value as a flow. Saving replaces only the keyData field of the current
 * value. Reads that hit an IOException fall back to the default instance, while other errors reach
 * the collector.
 */
package com.pelderix.juno.protoStore

import android.content.Context
import androidx.datastore.dataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class DefaultProtoStore(private val context: Context) : ProtoStore {

    private val Context.dataStore by dataStore(
            fileName = "key_data.pb",
            serializer = RemoteConfigurationSerializer
    )

    override suspend fun saveRemoteConfiguration(keyData: String) {
        // updateData runs the transform atomically on the latest stored value and persists the
        // result before returning.
        context.dataStore.updateData { remoteConfig ->
            remoteConfig.toBuilder().apply {
                this.keyData = keyData
            }.build()
        }
    }


    // Falls back to the default configuration when the stored data cannot be read
    override val remoteConfigurationFlow: Flow<RemoteConfiguration> = context.dataStore.data
            .catch {
                if (it is IOException) {
                    it.printStackTrace()
                    emit(RemoteConfiguration.getDefaultInstance())
                } else {
                    throw it
                }
            }

}
