/*
 * Identifies a received message by device id, short user id, message id, message type and send
 * time. It is built either from a message data map, whose ump_data entry holds a JSON object, or
 * from Intent extras. Both private constructors signal missing data with IllegalArgumentException,
 * and the companion factories turn that into null. A built instance can be written back into an
 * Intent with the same keys the intent constructor reads, or flattened into a map for a
 * DeviceEventTuple.
 */
package com.talvario.sdk.types

import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.talvario.sdk.tuple.DeviceEvent
import com.talvario.sdk.tuple.DeviceEventTuple
import com.talvario.sdk.util.GsonHelper
import com.google.gson.JsonObject

class MessageUUID {
    val deviceId: String
    val messageId: Int
    val messageType: String
    val sentTimeUTC: Long
    val shortUserId: Long

    companion object {
        const val DEVICE_ID_KEY = "device_id"
        const val MESSAGE_ID_KEY = "message_id"
        const val MESSAGE_TYPE_KEY = "message_type"
        const val SENT_TIME_UTC_KEY = "sent_time_utc"
        const val SHORT_USER_ID_KEY = "short_user_id"
        const val UMP_DATA_KEY = "ump_data"

        /** Returns null when the message data is incomplete. */
        @JvmStatic
        fun newInstance(messageData: Map<String, String>?, deviceId: String?, shortUserId: Long?): MessageUUID? {
            return try {
                MessageUUID(messageData, deviceId, shortUserId)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /** Returns null when the intent lacks any of the required extras. */
        @JvmStatic
        fun newInstance(intent: Intent): MessageUUID? {
            return try {
                MessageUUID(intent)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    /**
     * The device and user ids come from the caller; the map only supplies the JSON string under
     * ump_data, whose message id, type and send time members must each be present before they are
     * converted.
     */
    private constructor(messageData: Map<String, String>?, deviceId: String?, shortUserId: Long?) {
        this.deviceId = requireNotNull(deviceId)
        this.shortUserId = requireNotNull(shortUserId)
        requireNotNull(messageData)
        require(messageData.containsKey(UMP_DATA_KEY))
        val umpData = GsonHelper.getGson().fromJson(messageData[UMP_DATA_KEY], JsonObject::class.java)
        requireNotNull(umpData[MESSAGE_ID_KEY])
        messageId = umpData[MESSAGE_ID_KEY].asInt
        requireNotNull(umpData[MESSAGE_TYPE_KEY])
        messageType = umpData[MESSAGE_TYPE_KEY].asString
        requireNotNull(umpData[SENT_TIME_UTC_KEY])
        sentTimeUTC = umpData[SENT_TIME_UTC_KEY].asLong
    }

    private constructor(intent: Intent) {
        requireNotNull(intent.getStringExtra(DEVICE_ID_KEY))
        deviceId = intent.getStringExtra(DEVICE_ID_KEY)!!
        // hasExtra is checked because getIntExtra and getLongExtra return the default 0 for an
        // absent key, and that would be indistinguishable from a real value of 0.
        require(intent.hasExtra(MESSAGE_ID_KEY))
        messageId = intent.getIntExtra(MESSAGE_ID_KEY, 0)
        requireNotNull(intent.getStringExtra(MESSAGE_TYPE_KEY))
        messageType = intent.getStringExtra(MESSAGE_TYPE_KEY)!!
        require(intent.hasExtra(SENT_TIME_UTC_KEY))
        sentTimeUTC = intent.getLongExtra(SENT_TIME_UTC_KEY, 0L)
        require(intent.hasExtra(SHORT_USER_ID_KEY))
        shortUserId = intent.getLongExtra(SHORT_USER_ID_KEY, 0L)
    }

    /**
     * The keys are the same constants used as Intent extra keys, so the map carries the same five
     * fields that addToIntentExtras writes.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getMap(): Map<String, Any> {
        val hashMap = HashMap<String, Any>()
        hashMap[SHORT_USER_ID_KEY] = shortUserId
        hashMap[SENT_TIME_UTC_KEY] = sentTimeUTC
        hashMap[MESSAGE_ID_KEY] = messageId
        hashMap[MESSAGE_TYPE_KEY] = messageType
        hashMap[DEVICE_ID_KEY] = deviceId
        return hashMap
    }

    fun addToIntentExtras(intent: Intent) {
        intent.putMessageUUIDExtra(this)
    }

    /**
     * getMap builds a new HashMap on each call, so later changes to the tuple's map do not reach
     * this instance.
     */
    fun createDeviceEventTuple(deviceEvent: DeviceEvent): DeviceEventTuple {
        return DeviceEventTuple(deviceEvent, getMap())
    }
}
