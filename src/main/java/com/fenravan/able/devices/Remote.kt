/*
 * Public contract for a remote: read-only device details plus connection, update and configuration
 * operations. BaseRemote implements the properties and update checks, and the operations returning
 * AbleError? are left to implementations.
 */
package com.fenravan.able.devices

import com.fenravan.able.utils.AbleError
import com.fenravan.able.utils.AbleResult
import com.fenravan.able.utils.UpdateInfo

interface Remote {

    val model: ModelType
    val name: String

    val softwareVersion: String?

    val uid: String
    val rssi: Int
    val batteryLevel: Int
    val buttonModel: String?
    val manufacturer: String?
    val firmware: String?
    val hardware: String?

    fun isConnected(): Boolean

    /**
     * In BaseRemote this fails before SDK initialization or when permissions are missing.
     */
    val updateStatus: AbleResult<UpdateInfo, AbleError>

    val updateVersion: AbleResult<String, AbleError>

    val events: AbleResult<List<EventType>, AbleError>

    fun setLED(repetition: Int, patternLength: Int, rlp: Long, blp: Long): AbleError?

    fun setName(newName: String): AbleError?

    fun sleep(): AbleError?

    fun setEventConfig(configMap: Map<EventType, Boolean>): AbleError?

}
