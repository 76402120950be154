/*
 * Receives Firebase push messages and decides whether PushHandler or Localytics handles each one;
 * refreshed tokens go to Localytics.
 */
package com.pelderix.juno.junoFireBase

import androidx.annotation.Keep
import com.pelderix.juno.services.pushHandler.PushHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.localytics.androidx.Localytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

@Keep
class MessageService : FirebaseMessagingService(),KoinComponent {

    private val pushHandler: PushHandler by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {
            val defaultData = remoteMessage.data["default"]
            // Only the raw "default" string is checked, by plain substring match for type,
            // correlationId or incidentId; a missing "default" makes the test false, so the
            // Localytics branch runs.
            if (defaultData?.let {
                    it.contains("type") ||
                            it.contains("correlationId") ||
                            it.contains("incidentId")
                } == true) {
                pushHandler.processMessage(remoteMessage)
            } else if (!Localytics.handleFirebaseMessage(remoteMessage.data)) {
                pushHandler.processMessage(remoteMessage)
            }
        } catch (e: Exception) {
            Timber.tag("javaClass").e(e)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Localytics.setPushRegistrationId(token)
    }
}
