/*
 * Turns typed push messages from PushHandler into app work: acknowledging them to the server
 * through SessionManager, syncing group data through GroupManager, reporting location, or closing
 * an active SOS, video or track-me session through the ADT SDK. Most overloads first move onto the
 * main looper and check the payload's type field before dispatching to a private process method.
 * Network and sync work is then launched on GlobalScope, mostly with Dispatchers.IO, so it runs
 * detached from any lifecycle and may finish after the handler returns. The mutable
 * isAppOnForeGround flag, plus appRepo.eventId and appRepo.isUserDebuggingNotifications, are the
 * shared state that steers these branches.
 */
package com.pelderix.juno.services.pushListener

import android.content.Context
import android.os.Handler
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.PendingPushActionHandler
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsService
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.pushHandler.AdminAccessUpdatedNotificationModel
import com.pelderix.juno.services.pushHandler.BoundaryCrossedNotificationModel
import com.pelderix.juno.services.pushHandler.CheckInNotificationModel
import com.pelderix.juno.services.pushHandler.GeolocationMonitoringPushNotificationModel
import com.pelderix.juno.services.pushHandler.MemberDeletedNotificationModel
import com.pelderix.juno.services.pushHandler.MembershipPushNotificationModel
import com.pelderix.juno.services.pushHandler.MembershipSyncActionType
import com.pelderix.juno.services.pushHandler.MembershipSyncType
import com.pelderix.juno.services.pushHandler.NotificationPayload
import com.pelderix.juno.services.pushHandler.OwnerTransferPushNotificationModel
import com.pelderix.juno.services.pushHandler.PushHandler
import com.pelderix.juno.services.pushHandler.PushNotificationType
import com.pelderix.juno.services.pushHandler.RequestCheckInNotificationModel
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.adtsos.TrackMeSession
import com.pelderix.sdk.sos.groupManager.GroupManager
import com.pelderix.sdk.sos.model.EventType
import com.pelderix.sdk.sos.model.VideoConferenceStatus
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class SOSecurePushListener(
    private val appRepo: AppContext,
    private val context: Context,
    private val localNotifications: LocalNotificationsService,
    val loadingService: LoadingService,
    val sessionManager: SessionManager,
    val groupService: GroupService,
    val groupManager: GroupManager,
    private val pendingPushActionHandler: PendingPushActionHandler,

    ) : PushHandler.PushMessageListener {
    /**
     * Never assigned in this class and false by default; it is read only by
     * processIncidentResolved, which dismisses all local notifications only while it is true.
     */
    var isAppOnForeGround = false
    var gson: Gson = Gson()
    val TAG: String = SOSecurePushListener::class.java.simpleName

    /**
     * Handles only INCIDENT_RESOLVED and SUBSCRIPTION_CHANGED; any other type on a generic payload
     * is logged and then dropped.
     */
    override fun onPushReceived(notificationPayload: NotificationPayload) {
        // Logging and dispatch run on the main thread, so the handlers below touch ADT.getSos() and the
        // local notifications from that thread.
        Handler(context.mainLooper).post {
            Timber.tag(TAG).i("NotificationType: ${notificationPayload.type}")
            Timber.tag(TAG).i(notificationPayload.toString())
            when (notificationPayload.type) {
                PushNotificationType.INCIDENT_RESOLVED -> {
                    // call disposition
                    processIncidentResolved(notificationPayload)
                }
                PushNotificationType.SUBSCRIPTION_CHANGED -> {
                    processSubscriptionChanged(notificationPayload)
                }
                else -> {}
            }
        }
    }

    /**
     * Each typed overload still checks the type field, so a model whose type does not match its
     * expected value is only logged.
     */
    override fun onPushReceived(actionNotificationPayload: BoundaryCrossedNotificationModel){
        Handler(context.mainLooper).post {
            Timber.tag(TAG).i("NotificationType: ${actionNotificationPayload.type}")
            Timber.tag(TAG).i(actionNotificationPayload.toString())
            when (actionNotificationPayload.type) {
                PushNotificationType.SPOT_BOUNDARY_CROSSED -> {
                    processBoundaryCrossed(actionNotificationPayload)
                }
                else -> {}
            }
        }
    }
    override fun onPushReceived(checkInNotificationPayLoad: CheckInNotificationModel) {
        Handler(context.mainLooper).post {
            Timber.tag(TAG).i("NotificationType: ${checkInNotificationPayLoad.type}")
            Timber.tag(TAG).i(checkInNotificationPayLoad.toString())
            when (checkInNotificationPayLoad.type) {
                PushNotificationType.CHECK_IN -> {
                    processCheckIn(checkInNotificationPayLoad)
                }
                else -> {}
            }
        }
    }

    /**
     * A REQUESTED_CHECK_IN push leads, through processRequestCheckIn, to an acknowledgement and
     * then a location report.
     */
    override fun onPushReceived(requestCheckInNotificationModel: RequestCheckInNotificationModel) {
        Handler(context.mainLooper).post {
            Timber.tag(TAG).i("NotificationType: ${requestCheckInNotificationModel.type}")
            Timber.tag(TAG).i(requestCheckInNotificationModel.toString())
            when (requestCheckInNotificationModel.type) {
                PushNotificationType.REQUESTED_CHECK_IN -> {
                    processRequestCheckIn(requestCheckInNotificationModel)
                }
                else -> {}
            }
        }
    }

    /**
     * The parameter name is reused from the check-in overload, but this overload receives a
     * membership sync model and routes MEMBERSHIP_SYNC only.
     */
    override fun onPushReceived(requestCheckInNotificationModel: MembershipPushNotificationModel) {
        Handler(context.mainLooper).post {
            Timber.tag(TAG).i("NotificationType: ${requestCheckInNotificationModel.type}")
            Timber.tag(TAG).i(requestCheckInNotificationModel.toString())
            when (requestCheckInNotificationModel.type) {
                PushNotificationType.MEMBERSHIP_SYNC -> processMembershipSync(
                    requestCheckInNotificationModel
                )
                else -> {}
            }
        }

    }

    /**
     * Unlike the other overloads, this one does no main-thread post, type check or logging; it
     * hands defaultExpire to GroupManager on the calling thread.
     */
    override fun onPushReceived(geolocationMonitoringPushNotificationModel: GeolocationMonitoringPushNotificationModel) {
        groupManager.handleActiveObservationUntil(geolocationMonitoringPushNotificationModel.defaultExpire)
    }

    override fun onPushReceived(ownerTransferPushNotificationModel: OwnerTransferPushNotificationModel) {
        Handler(context.mainLooper).post {
            Timber.tag(TAG).i("NotificationType: ${ownerTransferPushNotificationModel.type}")
            Timber.tag(TAG).i(ownerTransferPushNotificationModel.toString())
            if (ownerTransferPushNotificationModel.type == PushNotificationType.OWNER_TRANSFER) {
                processOwnerTransferPushNotification(ownerTransferPushNotificationModel)
            }
        }
    }

    /**
     * Two independent jobs: the removal is handled on the main thread, while a full group sync
     * runs on GlobalScope's default dispatcher, so no order between them is guaranteed.
     */
    override fun onPushReceived(memberDeletedNotificationModel: MemberDeletedNotificationModel) {
        Handler(context.mainLooper).post {
            pendingPushActionHandler.handleRemovedFromGroup(memberDeletedNotificationModel.groupName)
        }
        GlobalScope.launch {
            groupManager.syncAsync()
        }
    }

    /**
     * Only acknowledges the notification; a returned error is logged and nothing retries it.
     */
    override fun onPushReceived(adminAccessUpdatedNotificationModel: AdminAccessUpdatedNotificationModel) {
        GlobalScope.launch(Dispatchers.IO) {
            val notificationId = adminAccessUpdatedNotificationModel.notificationId
            Timber.tag(TAG).i("Posting Acknowledgement")
            val error = sessionManager.postNotificationAcknowledgementAsync(notificationId)
            if (error != null) {
                Timber.tag(TAG).i("Posting Acknowledgement Failed")
            }
        }
    }


    /**
     * Acknowledges only; the ownership change itself is not applied here.
     */
    private fun processOwnerTransferPushNotification(model: OwnerTransferPushNotificationModel) {
        GlobalScope.launch(Dispatchers.IO) {
            val notificationId = model.notificationId
            Timber.tag(TAG).i("Posting Acknowledgement")
            val error = sessionManager.postNotificationAcknowledgementAsync(notificationId)
            if (error != null) {
                Timber.tag(TAG).i("Posting Acknowledgement Failed")
            }
        }
    }

    /**
     * Chooses how much to resync from the sync type. For example, GROUPS with DELETED and LIMITS
     * do a full syncAsync(), SPOTS syncs only the spots of model.groupId, and any unlisted type
     * falls back to syncing that one group.
     */
    private fun processMembershipSync(model: MembershipPushNotificationModel) {
        GlobalScope.launch(Dispatchers.IO) {
            when (model.membershipSyncType) {
                MembershipSyncType.GROUPS -> {
                    // A deleted group triggers a full sync, not a sync by its groupId.
                    if (model.membershipSyncActionType == MembershipSyncActionType.DELETED) {
                        Timber.tag("PUSH_NOTIFICATION")
                            .i("SyncPushNotifications - synced all groups cuz GROUPS.DELETED")
                        groupManager.syncAsync()
                    } else {
                        groupManager.syncAsync(model.groupId)
                    }
                }
                MembershipSyncType.LIMITS -> {
                    groupManager.syncAsync()
                    Timber.tag("PUSH_NOTIFICATION")
                        .i("SyncPushNotifications - synced all groups cuz LIMITS changed")
                }
                MembershipSyncType.SPOTS -> {
                    groupManager.syncSpots(model.groupId)
                }
                MembershipSyncType.MEMBER_PROFILE_PHOTOS -> {
                    groupManager.syncAsync()
                }
                MembershipSyncType.SPOT_ACTION_TRIGGERS -> {
                    groupManager.syncMyGeofence()
                }
                MembershipSyncType.MEMBERS -> {
                    groupManager.syncAsync(model.groupId)
                    // Membership photos are refreshed after the group sync call, within the same
                    // coroutine.
                    groupManager.syncMembershipPhotos()

                }
                else -> {
                    groupManager.syncAsync(model.groupId)
                }
            }
        }
    }

    /**
     * Runs on the main thread and picks how to resolve the incident from the SDK's last event
     * type: the five SOS-like types use dispositionCall, and every other type tries a video
     * disposition first, then a track-me disposition.
     */
    private fun processIncidentResolved(payload: NotificationPayload) {
        Timber.tag(TAG).i("NEW PAYLOAD : $payload")
        when (ADT.getSos().lastEventType) {
            EventType.MOBILE_SOS,
            EventType.REASSURANCE_CHAT,
            EventType.CHAT_REQUEST,
            EventType.SILENT_ALERT,
            EventType.REASSURANCE_CALL -> {
                try {
                    if (ADT.getSos().isSOSActive()) {
                        // A missing stored event id becomes an empty string. So a push with
                        // eventId "E1" arriving while appRepo.eventId is null fails the match
                        // below and returns without any disposition.
                        val activeId = appRepo.eventId ?: ""
                        val resolutionCode = payload.resolutionCode
                        val incidentResolvedEvent = payload.eventId
                        if (activeId != incidentResolvedEvent) {
                            return
                        }
                        // call disposition here
                        if (resolutionCode != null) {
                            // With a null resolution code the disposition is skipped, but matching
                            // events still dismiss notifications while in the foreground.
                            ADT.getSos().dispositionCall(activeId, resolutionCode)
                        }
                        if (isAppOnForeGround) {
                            localNotifications.dismissAll()
                        }

                    }
                } catch (e: Exception) {
                    // Any SDK exception is logged and swallowed, so the push is treated as handled
                    // and is not retried.
                    Timber.tag(TAG).e(e)
                }
            }
            else -> {
                try {
                    // The video path applies only when a status exists and is not COMPLETED; a
                    // null status falls through to the track-me check.
                    if (ADT.getAdtStore().user?.videoSession?.status?.status != VideoConferenceStatus.COMPLETED &&
                        ADT.getAdtStore().user?.videoSession?.status?.status != null) {
                        // call disposition here
                        val activeId = appRepo.eventId ?: ""
                        val resolutionCode = payload.resolutionCode
                        val incidentResolvedEvent = payload.eventId
                        if (activeId != incidentResolvedEvent) {
                            return
                        }
                        if (resolutionCode != null) {
                            ADT.getSos().tryHandleVideoDisposition(activeId, resolutionCode)
                        }
                        if (isAppOnForeGround) {
                            localNotifications.dismissAll()
                        }
                    }else {
                        val state = ADT.getSos().trackMeSession?.trackMeStateFlow?.value
                        // Compares with a newly built Active(), so the match rests on the equality
                        // that TrackMeSession.State.Active defines.
                        if (state == TrackMeSession.State.Active()) {
                            val resolutionCode = payload.resolutionCode
                            val eventId = payload.eventId
                            // Unlike the SOS and video branches, the track-me path does not
                            // compare the payload's eventId with appRepo.eventId; it needs only
                            // both values to be non-null.
                            if (eventId != null && resolutionCode != null) {
                                ADT.getSos().trackMeSession?.dispositionTrackMe(eventId, resolutionCode)
                                if (isAppOnForeGround) {
                                    localNotifications.dismissAll()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e)
                }
            }
        }
    }

    /**
     * Syncs the subscription status first and then sends the acknowledgement in the same
     * coroutine. The acknowledgement is posted even when the sync returned an error.
     */
    private fun processSubscriptionChanged(payload: NotificationPayload) {
        GlobalScope.launch(Dispatchers.IO) {
            val id = payload.notificationId
            Timber.tag(TAG).i("Subscription Changed received")
            Timber.tag(TAG).i("Syncing subscriptions")
            val syncError = loadingService.syncSubscriptionStatus()
            if (syncError != null) {
                Timber.tag(TAG).i("Syncing subscriptions failed")
            }
            Timber.tag(TAG).i("Posting subscriptions Acknowledgement")
            val error = sessionManager.postNotificationAcknowledgementAsync(id)
            if (error != null) {
                Timber.tag(TAG).i("Posting subscriptions Acknowledgement Failed")
            }
        }
    }

    /**
     * The acknowledgement runs in the background, while the debug notification is shown right away
     * on the main thread and does not wait for it.
     */
    private fun processBoundaryCrossed(model: BoundaryCrossedNotificationModel) {
        GlobalScope.launch(Dispatchers.IO) {
            val notificationId = model.notificationId
            Timber.tag(TAG).i("Posting subscriptions Acknowledgement")
            val error = sessionManager.postNotificationAcknowledgementAsync(notificationId)
            if (error != null) {
                Timber.tag(TAG).i("Posting subscriptions Acknowledgement Failed")
            }
        }
        // Boundary crossings are shown locally only when the user has notification debugging
        // switched on.
        if (appRepo.isUserDebuggingNotifications) {
            localNotifications.showBoundaryCrossed(model)
        }
    }

    private fun processCheckIn(model: CheckInNotificationModel) {
        GlobalScope.launch(Dispatchers.IO) {
            val notificationId = model.notificationId
            Timber.tag(TAG).i("Posting subscriptions Acknowledgement")
            val error = sessionManager.postNotificationAcknowledgementAsync(notificationId)
            if (error != null) {
                Timber.tag(TAG).i("Posting subscriptions Acknowledgement Failed")
            }
            // The check-in is passed to GroupService after the acknowledgement attempt, whether or
            // not that attempt failed.
            groupService.onCheckInReceived(model)
        }
        // As with boundary crossings, check-ins are shown locally only in notification-debugging
        // mode.
        if (appRepo.isUserDebuggingNotifications) {
            localNotifications.showCheckIn(model)
        }
    }

    private fun processRequestCheckIn(model: RequestCheckInNotificationModel) {
        GlobalScope.launch(Dispatchers.IO) {
            val notificationId = model.notificationId
            Timber.tag(TAG).i("Posting subscriptions Acknowledgement")
            val error = sessionManager.postNotificationAcknowledgementAsync(notificationId)
            if (error != null) {
                Timber.tag(TAG).i("Posting subscriptions Acknowledgement Failed")
            }
            // The location is reported after the acknowledgement attempt, even if that attempt
            // returned an error.
            groupService.reportCurrentLocation()
        }
    }
}
