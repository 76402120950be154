/*
 * Forwards adds, removals by priority, clearing and the first-entry lookup to a
 * NotificationPriorityManager, which holds the queue that the manager reads the displayed
 * notification from.
 */
package com.pelderix.juno.services.inAppNotificationsService.alerter

import com.pelderix.juno.services.inAppNotificationsService.NotificationPriorityManager

class AlerterNotificationsService(
    private val notificationManager: NotificationPriorityManager<AlerterNotification>
) {

    fun add(notification: AlerterNotification) {
        notificationManager.add(notification)
    }

    fun remove(priority: Int) {
        notificationManager.remove(priority)
    }

    fun removeAll() {
        notificationManager.clear()
    }

    fun first(): AlerterNotification? = notificationManager.first
}
