package com.pelderix.juno.services.inAppNotificationsService.alerter

/**
 * An implementation must return a notification for every type. Types that need no extra text may
 * ignore extraData.
 */
interface AlerterNotificationsGenerator {

    /**
     * Generates the [AlerterNotification] representation of the specified [notificationType], that can be shown in the UI later.
     *
     * @param notificationType specifies the type of the notification. This is used to generate a proper [AlerterNotification]
     * @param extraData extra data to be used in the computation of the element (i.e. its message)
     */
    fun generate(notificationType: AlerterNotificationType, extraData: String): AlerterNotification
}
