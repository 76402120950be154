package com.pelderix.juno.services.inAppNotificationsService.alerter

import android.app.Activity
import com.pelderix.juno.services.bleService.LinkedDevice

/**
 * Callers hand over an AlerterNotificationType plus optional extraData rather than a built
 * AlerterNotification. remove takes a vararg, so several types can be removed in one call.
 * According to the member documentation, hide keeps the queued elements so that show can display
 * them again, while remove and removeAll take them out of the manager.
 */
interface AlerterNotificationsManager {

    /**
     * Adds the retrieved element to the manager
     *
     * @param type  specifies the type of the notification. This is used to generate a proper [AlerterNotification] when required
     */
    fun add(type: AlerterNotificationType, extraData: String = ""): Boolean

    /**
     * Removes the element from the manager.
     * Only removes the element from the queue and if it was being shown in the UI at the moment, it hides the notification.
     */
    fun remove(vararg type: AlerterNotificationType): Boolean

    /** Removes all the elements */
    fun removeAll()

    /** Removes all the elements that correspond to the [LinkedDevice] */
    fun removeRemoteDeviceNotifications(): Boolean

    /** Removes all the elements that correspond to the phone battery */
    fun removePhoneBatteryNotifications(): Boolean

    /**
     * Manages the creation, update and remove of the notifications for the [LinkedDevice] received
     *
     * @param device specify the [LinkedDevice] that the notification is linked to
     */
    fun remoteDeviceNotifications(device: LinkedDevice?): Boolean

    /**
     * Manages the creation, update and remove of the notifications for the device main battery (phone) received
     *
     * @param hasDevice specifies if the user has a bluetooth device or not
     * @param batteryLevel the device main battery level
     */
    fun lowPhoneBatteryNotifications(hasDevice: Boolean, batteryLevel: Int): Boolean

    /**
     * Dismisses the alerter for the type of notification received.
     *
     * @param type the type of notification that wants to be dismissed
     */
    fun dismiss(type: AlerterNotificationType)

    /** Shows the next element in the screen */
    fun show(activity: Activity, id: Int, callback: ((AlerterNotificationType) -> Unit)? = null)

    /**
     * Shows the relevant pending tracker related alerter notifications
     *
     * @param onAlerterTapped callback function to notify the tapping of the shown alerter notification
     */
    fun showOnlyTrackerNotifications(activity: Activity, onAlerterTapped: ((AlerterNotificationType) -> Unit)?)

    /**
     * This method hides the current notification. When hidden, the element remains in the manager and it can be shown later
     * calling again the `show()` method.
     */
    fun hide()
}
