/*
 * Turns incoming intent action strings and push-notification click payloads into observable
 * pending work for the UI. handleIntentAction maps each known action string to an IntentActions
 * value posted on pendingAction, usually followed by a navigator screen change and sometimes an
 * analytics event. The main-activity action instead hands the bundle's JSON string to
 * handleNotificationClick. That method parses the JSON once to learn its type, then again into a
 * type-specific model, and posts both as a pair on pendingNotificationAction, except member
 * deletion, which goes to the injected PendingPushActionHandler. Observers read the two LiveData
 * fields, and clear resets pendingAction.
 */
package com.pelderix.juno.services

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

import com.pelderix.juno.model.Event
import com.pelderix.juno.services.IntentActions.EDIT_TRACKER
import com.pelderix.juno.services.IntentActions.START_SOS
import com.pelderix.juno.services.IntentActions.START_TRACKER
import com.pelderix.juno.services.IntentActions.SUBSCRIBE_TRACKER
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.EventSentFromWidget
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.pushHandler.AdminAccessUpdatedNotificationModel
import com.pelderix.juno.services.pushHandler.BoundaryCrossedNotificationModel
import com.pelderix.juno.services.pushHandler.CheckInNotificationModel
import com.pelderix.juno.services.pushHandler.MemberDeletedNotificationModel
import com.pelderix.juno.services.pushHandler.NotificationPayload
import com.pelderix.juno.services.pushHandler.OwnerTransferPushNotificationModel
import com.pelderix.juno.services.pushHandler.PushNotificationType
import com.pelderix.juno.services.pushHandler.RequestCheckInNotificationModel
import com.google.gson.Gson

import kotlin.Pair

import org.koin.java.KoinJavaComponent.inject

@Keep
@SuppressLint("LogNotTimber")
class DefaultIntentActionHandler(
    var gson: Gson,
    var pendingPushActionHandler: PendingPushActionHandler
) :
    IntentActionHandler {
    /**
     * Koin's inject resolves this lazily on first access, so the container must be registered by
     * the time a tracked action arrives, not when this class is constructed.
     */
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject(
        AnalyticsServiceContainer::class.java
    )
    private val navigator: Navigator by inject(Navigator::class.java)
    /**
     * Holds the last requested action. It is written with postValue, so handleIntentAction may run
     * on any thread, and clear posts null to drop it.
     */
    override val pendingAction = MutableLiveData<IntentActions>()
    /**
     * Pairs the notification type with its parsed model typed as Any, so observers must cast the
     * second element by the type in the first.
     */
    override val pendingNotificationAction = MutableLiveData<Event<Pair<PushNotificationType, Any>>>()

    /**
     * A null action and any unlisted string do nothing. postValue delivers on the main thread
     * later, so observers may see the value only after the navigator call in the same branch has
     * run.
     */
    override fun handleIntentAction(action: String?, bundle: Bundle?) {
        action?.let {
            when (action) {
                "com.pelderix.sosecure.android.action.START_TRACKER" -> {
                    // Sets a shared flag on EventSentFromWidget as well as posting the action; no
                    // other branch sets it.
                    EventSentFromWidget.startTrackMe = true
                    pendingAction.postValue(START_TRACKER)
                    navigator.showDashboard()
                }
                "com.pelderix.sosecure.android.action.EDIT_TRACKER" -> {
                    pendingAction.postValue(EDIT_TRACKER)
                    navigator.showDashboard()
                }
                "com.pelderix.sosecure.android.action.START_SOS" -> {
                    pendingAction.postValue(START_SOS)
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.WIDGET_START_SOS
                        )
                    )
                    navigator.showDashboard()
                }
                "com.pelderix.sosecure.android.action.START_SOS_FROM_TRACK_ME" -> {
                    // Posts the same START_SOS action and analytics event as the plain SOS branch,
                    // but opens the tracker screen instead of the dashboard.
                    pendingAction.postValue(START_SOS)
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.WIDGET_START_SOS
                        )
                    )
                    navigator.showTracker()
                }
                "com.pelderix.sosecure.android.action.ACTION_SUBSCRIBE" -> {
                    pendingAction.postValue(SUBSCRIBE_TRACKER)
                    navigator.showDashboard()
                }
                "com.pelderix.sosecure.android.action.SIGN_IN" -> {
                    // Only records analytics; nothing is posted and no navigation happens.
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.WIDGET_SIGN_IN
                        )
                    )
                }
                ".MainActivity" -> {
                    // The JSON payload is read from the bundle key "default"; a missing bundle or
                    // key skips notification handling.
                    bundle?.getString("default", null)
                        ?.let {
                            handleNotificationClick(it)
                        }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Malformed JSON makes Gson throw, and nothing here catches it. A payload with no type returns
     * without posting, and types not listed below are ignored.
     */
    fun handleNotificationClick(extra: String) {
        val notificationData = gson.fromJson(extra, NotificationPayload::class.java)
        val notificationType = notificationData.type ?: return
        when (notificationType) {
            PushNotificationType.SPOT_BOUNDARY_CROSSED -> {
                // Each branch parses the same string again into its own model class, so it can
                // read fields that NotificationPayload does not declare.
                val p = gson.fromJson(extra, BoundaryCrossedNotificationModel::class.java)
                pendingNotificationAction.postValue(Event(Pair(notificationType, p)))

            }
            PushNotificationType.CHECK_IN -> {
                val p = gson.fromJson(extra, CheckInNotificationModel::class.java)
                pendingNotificationAction.postValue(Event(Pair(notificationType, p)))
            }
            PushNotificationType.REQUESTED_CHECK_IN -> {
                gson.fromJson(extra, RequestCheckInNotificationModel::class.java).run {
                    pendingNotificationAction.postValue(Event(Pair(notificationType, this)))
                }
            }
            PushNotificationType.OWNER_TRANSFER -> {
                gson.fromJson(extra, OwnerTransferPushNotificationModel::class.java).run {
                    pendingNotificationAction.postValue(Event(Pair(notificationType, this)))
                }
            }
            PushNotificationType.MEMBER_DELETED -> {
                val p = gson.fromJson(extra, MemberDeletedNotificationModel::class.java)
                // Goes to the pending push handler instead of pendingNotificationAction, so
                // observers of pendingHandleRemovedFromGroup get only the group name.
                pendingPushActionHandler.handleRemovedFromGroup(p.groupName)
            }
            PushNotificationType.ADMIN_UPDATED -> {
                gson.fromJson(extra, AdminAccessUpdatedNotificationModel::class.java).run {
                    pendingNotificationAction.postValue(Event(Pair(notificationType, this)))
                }
            }
            else -> {}
        }
    }

    /**
     * Resets only pendingAction; pendingNotificationAction keeps its last value.
     */
    override fun clear() {
        pendingAction.postValue(null)
    }
}
