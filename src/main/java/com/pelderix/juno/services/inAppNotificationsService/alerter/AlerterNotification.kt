package com.pelderix.juno.services.inAppNotificationsService.alerter

import com.pelderix.juno.services.inAppNotificationsService.Prioritizable

/**
 * The priority is taken from the type at construction, so two notifications of the same type
 * always share a priority and replace each other in NotificationPriorityManager.
 */
data class AlerterNotification(
    /** Indicates if the element is dismissible */
    val isDismissible: Boolean,
    /** Type of element that we want to show */
    val type: AlerterNotificationType,
    /** Title that we want to show in the UI */
    val title: String,
    /** Description that we want to show in the UI */
    val description: String,
    /** Text to be shown in the action button */
    val buttonText: String? = null,
    /** Style of the alert */
    val style: AlerterNotificationStyle
) : Prioritizable {

    /** Returns the priority of the element */
    override val priority: Int = type.priority
}
