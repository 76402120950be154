/*
 * Defines a push handler contract: the handler is started, each Firebase RemoteMessage goes to
 * processMessage, and a registered PushMessageListener receives the matching parsed model. There
 * is one onPushReceived overload per notification model type.
 */
package com.pelderix.juno.services.pushHandler

import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.ADTError
import com.google.firebase.messaging.RemoteMessage

@Keep
interface PushHandler {
    /**
     * Kotlin picks an overload at compile time from the argument's static type, so the caller must
     * already hold the concrete model type.
     */
    interface  PushMessageListener{
        fun onPushReceived(notificationPayload: NotificationPayload)
        fun onPushReceived(checkInNotificationModel: CheckInNotificationModel)
        fun onPushReceived(requestCheckInNotificationModel: RequestCheckInNotificationModel)
        fun onPushReceived(boundaryCrossedNotificationModel: BoundaryCrossedNotificationModel)
        fun onPushReceived(membershipPushNotificationModel: MembershipPushNotificationModel)
        fun onPushReceived(ownerTransferPushNotificationModel: OwnerTransferPushNotificationModel)
        fun onPushReceived(memberDeletedNotificationModel: MemberDeletedNotificationModel)
        fun onPushReceived(adminAccessUpdatedNotificationModel: AdminAccessUpdatedNotificationModel)
        fun onPushReceived(geolocationMonitoringPushNotificationModel: GeolocationMonitoringPushNotificationModel)

    }

    /**
     * The return type is a nullable ADTError.
     */
    fun start(): ADTError?
    fun processMessage(remoteMessage: RemoteMessage)
    /**
     * The parameter is nullable, so null is an accepted argument.
     */
    fun setPushNotificationListener(pushMessageListener: PushMessageListener?)

}
