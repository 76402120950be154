/*
 * Lists the local notifications the app can show, one method per kind of event, plus removal of
 * the tracking-expiring notification or of all notifications. Failure messages and the server body
 * come from the caller, while payload models supply the boundary-crossing and check-in text.
 */
package com.pelderix.juno.services.inAppNotificationsService

import com.pelderix.juno.services.pushHandler.BoundaryCrossedNotificationModel
import com.pelderix.juno.services.pushHandler.CheckInNotificationModel

interface LocalNotificationsService {
    fun showCMTInitSuccess()
    fun showBleActivationFailure(message: String)
    fun showNotificationFromServer(
        notificationId: String,
        body: String,
        data: Map<String, String>
    )

    fun showCrashDetected()
    fun showBLEEventDetected()
    fun showVoiceActivationSuccess()
    fun showBoundaryCrossed(actionNotificationPayload : BoundaryCrossedNotificationModel )
    fun showCheckIn(checkInNotificationPayLoad : CheckInNotificationModel )

    fun dismissTrackingExpiring()
    fun dismissAll()
    fun showVoiceActivationFailure(message: String)
    fun showTrackingExpiring()

}
