/*
 * Stores a notification title, text, icon resource id and reboot flag in a private
 * SharedPreferences file. Each getter reads the file on every access and returns a fixed default
 * when its key is absent. save writes only the values passed as non-null. The logger and the
 * preferences are created lazily from TKAbleConfiguration on first use, so its context must be
 * ready before any member is touched.
 */
package com.fenravan.able.repository

import android.content.Context
import androidx.annotation.DrawableRes
import com.fenravan.able.R
import com.fenravan.able.tkAble.TKAbleConfiguration

object NotificationRepo {

    private const val TAG = "TKASDK.NotificationRepo"
    private const val ABLE_NOTIFICATION_SHARED_PREFS = "ABLE_NOTIFICATION_SHARED_PREFS"
    private const val ABLE_NOTIFICATION_TITLE = "ABLE_NOTIFICATION_TITLE"
    private const val ABLE_NOTIFICATION_TEXT = "ABLE_NOTIFICATION_TEXT"
    private const val ABLE_NOTIFICATION_ICON = "ABLE_NOTIFICATION_ICON"
    private const val ABLE_NOTIFICATION_REBOOT = "ABLE_NOTIFICATION_REBOOT"

    private val logger by lazy { TKAbleConfiguration.appLogListener }
    private val sharedPreferences by lazy {TKAbleConfiguration.context.getSharedPreferences(ABLE_NOTIFICATION_SHARED_PREFS, Context.MODE_PRIVATE)}

    val notificationTitle: String?
        get() {
            return sharedPreferences.getString(ABLE_NOTIFICATION_TITLE, "DEFAULT TITLE")
        }

    val notificationText: String?
        get() {
            return sharedPreferences.getString(ABLE_NOTIFICATION_TEXT, "DEFAULT TEXT")
        }

    val notificationIcon: Int
        get() {
            // Falls back to the bundled pin_icon drawable when no icon has been saved.
            return sharedPreferences.getInt(ABLE_NOTIFICATION_ICON, R.drawable.pin_icon)
        }

    val showNotificationOnReboot: Boolean
        get() {
            return sharedPreferences.getBoolean(ABLE_NOTIFICATION_REBOOT, true)
        }


    /**
     * Each non-null argument gets its own edit and apply, so a call with all four set issues four
     * separate asynchronous writes. A null argument leaves the stored value untouched.
     */
    fun save(title: String?, text: String?, @DrawableRes icon: Int?, flag: Boolean? = null) {
        logger.i(TAG, "Saving Notification data")
        title?.let {
            logger.i(TAG, "Saving Updating Notification Title")
            sharedPreferences.edit().putString(ABLE_NOTIFICATION_TITLE, it).apply()
        }
        text?.let {
            logger.i(TAG, "Saving Updating Notification Text")
            sharedPreferences.edit().putString(ABLE_NOTIFICATION_TEXT, it).apply()
        }
        icon?.let {
            logger.i(TAG, "Saving Updated Notification Icon")
            sharedPreferences.edit().putInt(ABLE_NOTIFICATION_ICON, it).apply()
        }
        flag?.let {
            // Compares against the getter, which counts its default of true. On a fresh store,
            // flag = true writes nothing and the key stays absent.
            if(it != showNotificationOnReboot){
                logger.i(TAG, "Saving Updated Notification Reboot Status")
                sharedPreferences.edit().putBoolean(ABLE_NOTIFICATION_REBOOT,it).apply()
            }
        }
    }


}
