/*
 * Converts RemoteConfiguration to and from DataStore's stream using the protobuf binary format.
 */
package com.pelderix.juno.protoStore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object RemoteConfigurationSerializer : Serializer<RemoteConfiguration> {
    override suspend fun readFrom(input: InputStream): RemoteConfiguration {
        try {

            return RemoteConfiguration.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // DataStore treats a CorruptionException as a corrupt file, so a configured corruption
            // handler can replace it.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
            t: RemoteConfiguration,
            output: OutputStream) = t.writeTo(output)

    /**
     * DataStore returns this value when no file exists yet.
     */
    override val defaultValue: RemoteConfiguration = RemoteConfiguration.getDefaultInstance()
}
