/*
 * Receives Firebase Cloud Messaging traffic for the app. start registers the device's messaging
 * token with the session manager once a user is logged in, and processMessage routes each incoming
 * message. Routing reads the JSON in the message's "default" data field and picks a branch by its
 * type. Each branch either shows a local notification, when the message carries a notification
 * body, or hands a typed model to the single registered listener.
 */
package com.pelderix.juno.services.pushHandler

import androidx.annotation.Keep
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsService
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.failure
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import timber.log.Timber

/**
 * Holds one optional listener and one Gson instance, which all parsing in processMessage shares.
 */
@Keep
class DefaultPushHandler(
    private var sessionManager: SessionManager,
    private var adtStore: ADTStore,
    private var notificationService: LocalNotificationsService
) : PushHandler {
    /**
     * Holds at most one listener. Setting a new one replaces the old, and null turns every
     * listener-bound branch of processMessage into a no-op.
     */
    private var pushNotificationListener: PushHandler.PushMessageListener? = null

    /**
     * Sets a listener to receive a notification when a push is received
     *
     * @param pushNotificationListener the listener to receive push notifications
     */
    override fun setPushNotificationListener(pushNotificationListener: PushHandler.PushMessageListener?) {
        this.pushNotificationListener = pushNotificationListener
    }

    /**
     * Public and mutable, so a caller can swap in a differently configured Gson. Every fromJson
     * call below uses it.
     */
    var gson: Gson = Gson()

    /**
     * Initializes the push notification provider
     *
     * @return null unless an error occurred
     */
    override fun start(): ADTError? {

        // Without a logged-in user no token is requested, and the caller gets an EmptyApiToken
        // session error at once.
        if (!adtStore.isUserLoggedIn()) {
            return ADTError.SessionError.EmptyApiToken()
        }

        var token: String? = null
        var error: ADTError? = null
        // Getting the token is asynchronous: this lambda runs when Firebase finishes. The
        // registration call inside it also reports through a callback, so error is assigned only
        // from within these nested callbacks.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                token = task.result.toString()
            }

            // A failed task leaves token null. Registration is then skipped and only a log line
            // records it; no ADTError is produced for this case.
            if (token == null) {
                Timber.e("Unable to start firebase provider.")
                return@addOnCompleteListener
            }

            // error is set only if this callback reports a failure.
            sessionManager.registerForPushNotification(token!!) { adtResult ->
                adtResult.failure {
                    error = it
                }
            }
        }

        return error
    }

    override fun processMessage(remoteMessage: RemoteMessage) {

        // Logs correlationId and the raw default payload under the PUSH_RECEIVED tag before any
        // parsing, so they are recorded even if parsing fails later.
        Timber.tag("PUSH_RECEIVED")
            .i("correlation id " + remoteMessage.data["correlationId"])
        Timber.tag("PUSH_RECEIVED")
            .i("default data:  " + remoteMessage.data["default"])
        // Whether a notification body is present decides most branches below. With a body the
        // message is shown as a local notification; without one it goes to the listener as data.
        val body = remoteMessage.notification?.body
        Timber.tag("PUSH_RECEIVED")
            .i("Notification body:  $body")
        Timber.tag("PUSH_RECEIVED")
            .i("Notification data:  " + remoteMessage.data["default"])


        // Messages with no default entry are only logged. Within a branch the same JSON string is
        // parsed again: as NotificationPayload to get notificationId, or as the model for that
        // type.
        remoteMessage.data["default"]?.let {
            when (gson.fromJson(it, NotificationPayload::class.java).type) {
                PushNotificationType.SPOT_BOUNDARY_CROSSED -> {
                    if (body != null) {
                        notificationService.showNotificationFromServer(
                            gson.fromJson(it, NotificationPayload::class.java).notificationId,
                            body,
                            remoteMessage.data)
                    } else {
                        pushNotificationListener?.onPushReceived(gson.fromJson(it, BoundaryCrossedNotificationModel::class.java))
                    }

                }
                PushNotificationType.CHECK_IN -> {
                    if (body != null) {
                        notificationService.showNotificationFromServer(
                            gson.fromJson(it, NotificationPayload::class.java).notificationId,
                            body,
                            remoteMessage.data)
                    } else {
                        pushNotificationListener?.onPushReceived(gson.fromJson(it, CheckInNotificationModel::class.java))
                    }
                }
                PushNotificationType.REQUESTED_CHECK_IN -> {
                    if (body != null) {
                        notificationService.showNotificationFromServer(
                            gson.fromJson(it, NotificationPayload::class.java).notificationId,
                            body,
                            remoteMessage.data)
                    } else {
                        pushNotificationListener?.onPushReceived(gson.fromJson(it, RequestCheckInNotificationModel::class.java))
                    }
                }
                // Unlike the other types, membership sync reaches the listener whether or not
                // there is a body, and it is also shown when there is one.
                PushNotificationType.MEMBERSHIP_SYNC -> {
                    if (body != null) {
                        notificationService.showNotificationFromServer(
                            gson.fromJson(it, NotificationPayload::class.java).notificationId,
                            body,
                            remoteMessage.data
                        )
                    }

                    pushNotificationListener?.onPushReceived(gson.fromJson(it, MembershipPushNotificationModel::class.java))
                }
                // Never shown as a notification, even with a body; the listener always gets the
                // geolocation model.
                PushNotificationType.GEOLOCATION_MONITORING -> {
                    pushNotificationListener?.onPushReceived(gson.fromJson(it, GeolocationMonitoringPushNotificationModel::class.java))
                }
                PushNotificationType.OWNER_TRANSFER -> {
                    if (body != null) {
                        notificationService.showNotificationFromServer(
                            gson.fromJson(it, NotificationPayload::class.java).notificationId,
                            body,
                            remoteMessage.data
                        )
                    } else {
                        pushNotificationListener?.onPushReceived(gson.fromJson(it, OwnerTransferPushNotificationModel::class.java))
                    }
                }
                // With a body this message is dropped: nothing is shown and the listener is not
                // called.
                PushNotificationType.MEMBER_DELETED -> {
                    if (body == null) {
                        pushNotificationListener?.onPushReceived(gson.fromJson(it, MemberDeletedNotificationModel::class.java))
                    }
                }
                PushNotificationType.ADMIN_UPDATED -> {
                    if (body != null) {
                        notificationService.showNotificationFromServer(
                            gson.fromJson(it, NotificationPayload::class.java).notificationId,
                            body,
                            remoteMessage.data)
                    } else {
                        pushNotificationListener?.onPushReceived(gson.fromJson(it, AdminAccessUpdatedNotificationModel::class.java))
                    }
                }
                else -> {
                    // Any type without its own branch reaches the listener as the generic
                    // NotificationPayload, whether or not there is a body.
                    pushNotificationListener?.onPushReceived(gson.fromJson(it, NotificationPayload::class.java))
                }
            }
        }
    }
}
