/*
 * Holds SDK-wide settings in one singleton: the app's event, status, upgrade and log listeners,
 * the Android context and a reboot-notification flag. Each public listener property forwards to an
 * internal field whose setter is private, so SDK code reads the internal fields and changes come
 * through the public setters.
 */
package com.fenravan.able.tkAble

import android.content.Context

import com.fenravan.able.devices.EventListener
import com.fenravan.able.logging.DefaultLogger
import com.fenravan.able.logging.LogListener
import com.fenravan.able.repository.NotificationRepo
import com.fenravan.able.scanning.StatusListener
import com.fenravan.able.utils.UpgradeListener

/**
 * The configuration of the TKAble SDK, when used in the app
 */
object TKAbleConfiguration {
    
    internal var appEventListener: EventListener? = null
        private set
    internal var appStatusListener: StatusListener? = null
        private set
    internal var appUpgradeListener: UpgradeListener? = null
        private set
    /**
     * Starts as DefaultLogger and is non-null, so logging code needs no null check.
     */
    internal var appLogListener: LogListener = DefaultLogger
        private set
    /**
     * Reading this before the app assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    
    var eventListener: EventListener?
        get() = appEventListener
        set(listener) { appEventListener = listener }
    
    
    
    var statusListener: StatusListener?
        get() = appStatusListener
        set(listener) { appStatusListener = listener }
    
    
    
    var upgradeListener: UpgradeListener?
        get() = appUpgradeListener
        set(listener) { appUpgradeListener = listener }
    
    
    
    var logListener: LogListener
        get() = appLogListener
        set(listener) { appLogListener = listener }
    
    
    /**
     * Reads from NotificationRepo; setting it calls save with null for the other three arguments.
     */
    var notificationRebootFlag: Boolean
        get() = NotificationRepo.showNotificationOnReboot
        set(flag) { NotificationRepo.save(null, null, null, flag) }
    
}
