/*
 * Creates the app's notification channels: general, BLE, tracking-expiring and CMT.
 */
package com.pelderix.juno.services.inAppNotificationsService

interface NotificationChannelsFactory {
    fun createGeneralChannel()
    fun createBLEChannel()
    fun createTrackingExpiringChannel()
    fun createCMTChannel()
}
