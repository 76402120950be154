/*
 * Persists saved remotes and device settings in one private SharedPreferences file, keyed by
 * RepoKeys names. The remote list and the three feedback byte patterns are stored as Gson JSON
 * strings, while integers and booleans are stored directly. Each getter reads the file on every
 * access and falls back to a default when its key is absent. The boolean and integer set functions
 * check the getter first, so a value equal to the current or default one leaves the file
 * unchanged.
 */
package com.fenravan.able.repository

import android.content.Context
import com.google.gson.Gson
import com.fenravan.able.tkAble.TKAbleConfiguration

object RemoteRepo {
    private const val BUTTON_REPO_SHARED_PREFS = "ABLE_SAVED_REMOTES"
    private const val TAG = "TKASDK.RemoteRepo"
    private val logger by lazy { TKAbleConfiguration.appLogListener }
    private val gson = Gson()
    /**
     * Built lazily from TKAbleConfiguration.context, so that context must be ready before the
     * first read or write.
     */
    private val sharedPreferences by lazy { TKAbleConfiguration.context.getSharedPreferences(BUTTON_REPO_SHARED_PREFS, Context.MODE_PRIVATE) }
    const val MAX_DEVICES = 1

    /**
     * Fallback patterns that the feedback getters return when nothing has been stored under their
     * keys.
     */
    private val defaultPositiveFeedback = byteArrayOf(0x11, 0x00, 0x00, 0x01)
    private val defaultNegativeFeedback = byteArrayOf(0x22, 0x00, 0x20, 0x00)
    private val defaultWakeFeedback = byteArrayOf(0x1C, 0x33, 0x3C, 0xCC.toByte())

    /**
     * Returns null when no list is stored. save never stores an empty list and removes the key
     * instead, so an empty save reads back as null.
     */
    val devices: List<RemoteRecord>?
        get() {
            val jsonString = sharedPreferences.getString(RepoKeys.BUTTON_LIST.name, null)
            return if (jsonString != null) {
                // Parses the RequestModel wrapper written by save. A malformed string makes
                // fromJson throw.
                gson.fromJson(jsonString, RequestModel::class.java).list
            } else {
                null
            }
        }

    /**
     * Unlike the set functions below, this setter writes even when the value is unchanged.
     */
    var minRssi: Int
    get() {
        return sharedPreferences.getInt(RepoKeys.ABLE_DISCOVERY_MIN_RSSI.name, -45)
    }
    set(newRssi) {
        sharedPreferences.edit().putInt(RepoKeys.ABLE_DISCOVERY_MIN_RSSI.name, newRssi).apply()
    }


    val rssiReadInterval: Int
    get() {
        return sharedPreferences.getInt(RepoKeys.RSSI_READ_INTERVAL.name, 15)
    }

    val rssiEventThreshold: Int
        get() {
            return sharedPreferences.getInt(RepoKeys.RSSI_EVENT_THRESHOLD.name, 0)
        }

    var positiveFeedback: ByteArray
        get() {
            val jsonString = sharedPreferences.getString(RepoKeys.ABLE_POSITIVE_FEEDBACK.name, null)
            return if (jsonString != null) {
                // The elvis covers JSON with no array field, which Gson can decode to a null array
                // despite the non-null type.
                gson.fromJson(jsonString, FeedbackModel::class.java).array ?: defaultPositiveFeedback
            } else {
                defaultPositiveFeedback
            }
        }
        set(newFeedback) {
            // Wrapping the bytes stores them as a JSON object holding a numeric array, which is
            // the shape the getter decodes.
            val jsonString = gson.toJson(FeedbackModel(newFeedback))
            sharedPreferences.edit().putString(RepoKeys.ABLE_POSITIVE_FEEDBACK.name, jsonString).apply()
        }

    var negativeFeedback: ByteArray
        get() {
            val jsonString = sharedPreferences.getString(RepoKeys.ABLE_NEGATIVE_FEEDBACK.name, null)
            return if (jsonString != null) {
                // Same decode and fallback as positiveFeedback, with its own key and default.
                gson.fromJson(jsonString, FeedbackModel::class.java).array ?: defaultNegativeFeedback
            } else {
                defaultNegativeFeedback
            }
        }
        set(newFeedback) {
            val jsonString = gson.toJson(FeedbackModel(newFeedback))
            sharedPreferences.edit().putString(RepoKeys.ABLE_NEGATIVE_FEEDBACK.name, jsonString).apply()
        }

    var wakeFeedback: ByteArray
        get() {
            val jsonString = sharedPreferences.getString(RepoKeys.ABLE_WAKE_FEEDBACK.name, null)
            return if (jsonString != null) {
                // Same decode and fallback as positiveFeedback, with its own key and default.
                gson.fromJson(jsonString, FeedbackModel::class.java).array ?: defaultWakeFeedback
            } else {
                defaultWakeFeedback
            }
        }
        set(newFeedback) {
            val jsonString = gson.toJson(FeedbackModel(newFeedback))
            sharedPreferences.edit().putString(RepoKeys.ABLE_WAKE_FEEDBACK.name, jsonString).apply()
        }

    val allowActions: Boolean
        get() {
            return sharedPreferences.getBoolean(RepoKeys.ABLE_ACTIONS_ALLOWED.name, false)
        }

    val requireBackgroundPermissions: Boolean
        get() {
            return sharedPreferences.getBoolean(RepoKeys.BACKGROUND_PERMISSION_REQUIRED.name, false)
        }


    /**
     * Replaces the whole stored list in one write, and nothing is merged with earlier entries.
     */
    fun save(remotes: List<RemoteRecord>) {
        logger.i(TAG, "Saving to SharedPreferences")
        if (remotes.isEmpty()) {
            sharedPreferences.edit().remove(RepoKeys.BUTTON_LIST.name).apply()
        } else {
            val jsonString = gson.toJson(RequestModel(remotes))
            sharedPreferences.edit().putString(RepoKeys.BUTTON_LIST.name, jsonString).apply()
        }
    }

    fun setAbleActionBool(status: Boolean) {
        // Checks allowActions, so its default counts. On a fresh store, status = false writes
        // nothing and the key stays absent.
        if (status != allowActions) {
            logger.d(TAG, "Updating ABLE Actions boolean")
            sharedPreferences.edit().putBoolean(RepoKeys.ABLE_ACTIONS_ALLOWED.name, status)
                .apply()
        }
    }

    fun setBackgroundPermissionBool(required: Boolean) {
        if (required != requireBackgroundPermissions) {
            logger.d(TAG, "Updating Background Permissions boolean")
            sharedPreferences.edit()
                .putBoolean(RepoKeys.BACKGROUND_PERMISSION_REQUIRED.name, required).apply()
        }
    }

    fun setRSSIReadInterval(interval: Int) {
        // Example: on a fresh store the getter returns 15, so setRSSIReadInterval(15) skips the
        // write, while 20 stores 20.
        if (interval != rssiReadInterval) {
            logger.d(TAG, "Updating Remote RSSI read interval")
            sharedPreferences.edit().putInt(RepoKeys.RSSI_READ_INTERVAL.name, interval).apply()
        }
    }

    fun setRSSIEventThreshold(threshold: Int) {
        // Same check before writing as the others, against a default threshold of 0.
        if (threshold != rssiEventThreshold) {
            logger.d(TAG, "Updating Remote RSSI read interval")
            sharedPreferences.edit().putInt(RepoKeys.RSSI_EVENT_THRESHOLD.name, threshold).apply()
        }
    }


}
