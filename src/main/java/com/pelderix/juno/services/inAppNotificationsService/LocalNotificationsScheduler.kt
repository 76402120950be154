/*
 * Schedules, conditionally schedules, and cancels the tracking-expiring reminder.
 */
package com.pelderix.juno.services.inAppNotificationsService

interface LocalNotificationsScheduler {
    fun scheduleTrackingExpiring(millisUntilExpiry: Long)
    fun attemptToScheduleTrackingExpiring(minutes: Int)
    fun cancelTrackingExpiring()
}
