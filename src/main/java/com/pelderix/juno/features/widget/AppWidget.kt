/*
 * Drives a home-screen widget whose look follows the app's SOS, video and TrackMe sessions, the
 * sign-in state and a stored lock flag. Framework update broadcasts, a repeating one-minute alarm
 * and the custom UPDATE, UNLOCK, LOCK and STOP_TRACK_ME actions all end in one path. That path
 * computes a WidgetState, saves it through appRepo, and passes every placed widget id to the
 * handler class for that state. The stored state is read back on the next computation, so the
 * LOCKED value survives between broadcasts until an unlock action or sign-out replaces it.
 */
package com.pelderix.juno.features.widget

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log

import androidx.annotation.Keep

import com.pelderix.juno.features.widget.handlers.ActiveEventStateHandler
import com.pelderix.juno.features.widget.handlers.EmergencyContactedStateHandler
import com.pelderix.juno.features.widget.handlers.ErrorStateHandler
import com.pelderix.juno.features.widget.handlers.LockedStateHandler
import com.pelderix.juno.features.widget.handlers.SignInStateHandler
import com.pelderix.juno.features.widget.handlers.TrackMeActiveStateHandler
import com.pelderix.juno.features.widget.handlers.TrackMeAvailableStateHandler
import com.pelderix.juno.features.widget.handlers.TrackMeUnavailableStateHandler
import com.pelderix.juno.features.widget.handlers.UserIsOkStateHandler
import com.pelderix.juno.features.widget.handlers.VideoActiveHandler
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsService
import com.pelderix.juno.services.navigation.shouldGoToTrackMe
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.adtsos.TrackMeSession
import com.pelderix.sdk.sos.model.IncidentResolutionCodeCategory
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.model.TrackMeStatus
import com.pelderix.sdk.sos.model.VideoConferenceStatus
import com.pelderix.sdk.sos.utils.success

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent

/**
 * File-private log tag, so it does not clash with the public TAG declared in the handlers package.
 */
private const val TAG = "WidgetProvider"

@Keep
@SuppressLint("LogNotTimber")
class AppWidget : AppWidgetProvider() {

    /**
     * Koin resolves these lazily on first access, so a broadcast that never reaches an analytics,
     * repository or notification call never resolves them.
     */
    private val analyticsServiceContainer: AnalyticsServiceContainer by KoinJavaComponent.inject(AnalyticsServiceContainer::class.java)
    /**
     * Cached per receiver instance. The system usually creates a new receiver for each broadcast,
     * so in practice the cache mostly lasts for a single onUpdate call.
     */
    private var updateWidgetPendingIntent: PendingIntent? = null
    private val appRepo: AppContext by KoinJavaComponent.inject(AppContext::class.java)
    private val localNotificationsScheduler: LocalNotificationsScheduler by KoinJavaComponent.inject(LocalNotificationsScheduler::class.java)
    private val localNotifications: LocalNotificationsService by KoinJavaComponent.inject(LocalNotificationsService::class.java)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (updateWidgetPendingIntent == null)
            updateWidgetPendingIntent = updateWidgetPendingIntent(context)
        // Refresh the widget every minute
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 60000L, updateWidgetPendingIntent!!)
        // Redraws right away instead of waiting for the first alarm tick. The first tick fires at
        // once anyway, because the trigger time is the current elapsedRealtime.
        handleActionUpdateWidget(context, getCurrentState())
    }

    /**
     * Checks run in priority order: sign-in first, then the stored lock, then SOS, video, active
     * TrackMe, a TrackMe needing attention, and finally the idle reset. Example: stored
     * TRACK_ME_AVAILABLE, no sessions, and the user lacks the TrackMe feature gives
     * TRACK_ME_UNAVAILABLE. Stored ACTIVE_EVENT with nothing running falls to the inner else and
     * becomes LOCKED.
     */
    private fun getCurrentState(): WidgetState {
        val currentState = appRepo.widgetState
        Log.d("AppWidget", "getCurrentState() called currentState = $currentState")
        val updatedState = when {

            userNotLoggedIn() -> WidgetState.SIGN_IN

            // A stored LOCKED value short-circuits every session check. A locked widget stays
            // locked even during an SOS until UNLOCK_WIDGET or sign-out.
            currentState != WidgetState.LOCKED -> when {

                shouldGoToSOS() -> getWidgetStateForSOS()

                shouldGoToVideo() -> getWidgetStateForVideo()

                isTrackMeActive() -> WidgetState.ACTIVE_TRACK_ME

                shouldGotoTrackMe() -> getWidgetStateForTrackMe()

                // For TrackMe not active reset to the state that match the sub/features
                currentState.isIdle() -> if (canDoTrackMe()) WidgetState.TRACK_ME_AVAILABLE else WidgetState.TRACK_ME_UNAVAILABLE

                else -> WidgetState.LOCKED
            }

            else -> WidgetState.LOCKED
        }
        Log.d("AppWidget", "getCurrentState() called updatedState = $updatedState")
        // Every computation is persisted, so the value saved here becomes currentState on the next
        // call.
        appRepo.saveWidgetState(updatedState)
        return updatedState
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        context?.let {
            val alarmManager = it.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Cancelling here stops the repeating refresh alarm started in onUpdate once a widget
            // is removed.
            alarmManager.cancel(updateWidgetPendingIntent(it))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super routes the framework's own widget broadcasts to onUpdate and onDeleted. Those
        // broadcasts still fall into the else branch below, so they also trigger a state
        // computation and redraw.
        super.onReceive(context, intent)
        context?.let { contxt ->
            GlobalScope.launch {
                // The Main dispatcher hosts the suspend stop call, while GlobalScope lets the work
                // continue after onReceive has returned.
                withContext(Dispatchers.Main) {
                    val state = when (intent?.action) {
                        "com.pelderix.sosecure.android.action.UPDATE_WIDGET" -> getCurrentState()
                        "com.pelderix.sosecure.android.action.UNLOCK_WIDGET" -> handleUnlockWidget()
                        "com.pelderix.sosecure.android.action.LOCK_WIDGET" -> handleLockWidget()
                        "com.pelderix.sosecure.android.action.STOP_TRACK_ME" -> handleStopTrackMe()
                        else -> getCurrentState()
                    }
                    Log.d("AppWidget", "onReceive() called state = $state")
                    handleActionUpdateWidget(contxt, state)
                }
            }
        }
    }

    /**
     * If stopping fails, the widget falls back to the unlock computation, which can still report
     * ACTIVE_TRACK_ME while the session lives. Unlike the lock and unlock paths, the success
     * result is not saved to appRepo.
     */
    private suspend fun handleStopTrackMe(): WidgetState {
        val trackMeError = ADT.getSos().stopTrackMeAsync()
        if (trackMeError != null) {
            Log.d("AppWidget", "handleStopTrackMe() called error = ${trackMeError.message}")
            return handleUnlockWidget()
        }
        // Cancels the scheduled expiry reminder and also dismisses any that is already showing.
        localNotificationsScheduler.cancelTrackingExpiring()
        localNotifications.dismissTrackingExpiring()
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.WIDGET_STOP_TRACKING))
        return WidgetState.TRACK_ME_AVAILABLE
    }

    private fun handleActionUpdateWidget(context: Context, state: WidgetState) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidget::class.java))
        Log.d("AppWidget", "handleActionUpdateWidget: Current WidgetState is: $state")
        // The when is exhaustive over WidgetState, so a new enum value will not compile until a
        // handler is added here.
        val widgetStateHandler = when (state) {
            WidgetState.SIGN_IN -> SignInStateHandler()
            WidgetState.LOCKED -> LockedStateHandler()
            WidgetState.TRACK_ME_UNAVAILABLE -> TrackMeUnavailableStateHandler()
            WidgetState.TRACK_ME_AVAILABLE -> TrackMeAvailableStateHandler()
            WidgetState.ACTIVE_VIDEO -> VideoActiveHandler()
            WidgetState.ACTIVE_TRACK_ME -> TrackMeActiveStateHandler()
            WidgetState.ACTIVE_EVENT -> ActiveEventStateHandler()
            WidgetState.RESOLVED_EMERGENCY_CONTACTED -> EmergencyContactedStateHandler()
            WidgetState.RESOLVED_USER_IS_OK -> UserIsOkStateHandler()
            WidgetState.RESOLVED_ERROR -> ErrorStateHandler()
        }
        // All placed widgets get the same handler and state. When no widget is placed, the array
        // is empty and nothing is drawn.
        appWidgetIds.forEach { appWidgetId -> widgetStateHandler.updateSoSecureWidgets(context, appWidgetId, appWidgetManager) }
    }

    /**
     * The order differs from getCurrentState: sign-in and SOS are not checked, and an active
     * TrackMe wins over video. Example: an active TrackMe during a video call unlocks to
     * ACTIVE_TRACK_ME.
     */
    private fun handleUnlockWidget(): WidgetState {
        val state =
            when {
                isTrackMeActive() -> WidgetState.ACTIVE_TRACK_ME
                shouldGoToVideo() -> getWidgetStateForVideo()
                canDoTrackMe() -> WidgetState.TRACK_ME_AVAILABLE
                else -> WidgetState.TRACK_ME_UNAVAILABLE
            }

        appRepo.saveWidgetState(state)
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.WIDGET_UNLOCK))

        return state
    }

    private fun canDoTrackMe(): Boolean {
        // Starts a subscription sync whose callback only records the download time. The returned
        // flag is read from the store immediately, so it reflects the last synced user and not
        // this sync.
        ADT.getSessionManager().syncSubscription { result ->
            result.success { appRepo.saveFeaturesListDownloadTime(System.currentTimeMillis()) }
        }
        return ADT.getAdtStore().user?.canDoTrackMe ?: false
    }

    private fun handleLockWidget(): WidgetState {
        val state = WidgetState.LOCKED
        appRepo.saveWidgetState(state)
        return state
    }

    private fun userNotLoggedIn() = ADT.getAdtStore().isUserLoggedIn().not()

    /**
     * A null session or null flows make the comparison false. An Active state still counts as
     * inactive once its status is EXPIRED.
     */
    private fun isTrackMeActive() = ADT.getSos().trackMeSession?.trackMeStateFlow?.value ==
            TrackMeSession.State.Active() && ADT.getSos().trackMeSession?.trackMeStatusFlow?.value !=
            TrackMeStatus.EXPIRED

    /**
     * Works on a nullable receiver: null is not in the list, so it returns false. The also only
     * logs and passes the receiver through unchanged.
     */
    private fun WidgetState?.isIdle() : Boolean =
        this.also { Log.d("AppWidget", "isIdle() called currentState = $this") } in
                listOf(WidgetState.TRACK_ME_UNAVAILABLE, WidgetState.TRACK_ME_AVAILABLE)

    /**
     * Exhaustive over the three categories, giving each resolved incident its own result screen.
     */
    private fun getWidgetStateFromIncident(incidentResolutionCodeCategory: IncidentResolutionCodeCategory): WidgetState =
        when (incidentResolutionCodeCategory) {
            IncidentResolutionCodeCategory.UserIsOk -> WidgetState.RESOLVED_USER_IS_OK
            IncidentResolutionCodeCategory.EmergencyContacted -> WidgetState.RESOLVED_EMERGENCY_CONTACTED
            IncidentResolutionCodeCategory.Error -> WidgetState.RESOLVED_ERROR
        }

    /**
     * With no last resolution code, or a code that maps to null, the SOS is treated as still
     * running and shows ACTIVE_EVENT.
     */
    private fun getWidgetStateForSOS(): WidgetState =
        ADT.getSos().lastResolvedSOSIncidentResolutionCode
            ?.mapToIncidentResolutionCodeCategory()
            ?.let {
                getWidgetStateFromIncident(it)
            } ?: WidgetState.ACTIVE_EVENT

    private fun getWidgetStateForVideo(): WidgetState =
        ADT.getSos().videoSession?.lastVideoConferenceResolutionCode
            ?.mapToIncidentResolutionCodeCategory()
            ?.let {
                getWidgetStateFromIncident(it)
            } ?: WidgetState.ACTIVE_VIDEO

    /**
     * Example: an expired session where agent interaction was requested and the code maps to
     * UserIsOk gives RESOLVED_USER_IS_OK. If the same session has no code, it gives ACTIVE_EVENT.
     * Without agent interaction the result is LOCKED. In the first condition, session is known to
     * be non-null after the first comparison, so session.info needs no safe call.
     */
    private fun getWidgetStateForTrackMe(): WidgetState {
        val session = ADT.getSos().trackMeSession
        val resolutionCode = session?.incidentStatus?.resolutionCode?.mapToIncidentResolutionCodeCategory()
        return if (
            session?.trackMeStatusFlow?.value == TrackMeStatus.EXPIRED &&
            session.info.agentInteractionRequested &&
            resolutionCode != null
        ) {
            getWidgetStateFromIncident(resolutionCode)
        } else if (session?.info?.agentInteractionRequested == true) {
            WidgetState.ACTIVE_EVENT
        } else {
            WidgetState.LOCKED
        }
    }

    /**
     * With no TrackMe session this returns false, so the idle reset can apply.
     */
    private fun shouldGotoTrackMe(): Boolean = ADT.getSos().trackMeSession?.let { it.shouldGoToTrackMe(appRepo) } ?: false

    /**
     * null and INACTIVE both mean no SOS. RESOLVED keeps the SOS screen only until the user
     * dismisses the resolution, which appRepo records.
     */
    private fun shouldGoToSOS(): Boolean =
        ADT.getSos().state.let { sosState ->
            sosState != SOSState.INACTIVE &&
                sosState != null &&
                (sosState != SOSState.RESOLVED || !appRepo.didUserDismissResolutionForSOS)
        }

    /**
     * True for any video session whose resolution the user has not dismissed, even a completed
     * one. Example: COMPLETED with a code and no dismissal gives true, and getWidgetStateForVideo
     * then shows the mapped result. With no video session this returns false.
     */
    private fun shouldGoToVideo(): Boolean =
        ADT.getSos().videoSession?.let { videoSession ->
            (videoSession.status?.status != VideoConferenceStatus.COMPLETED &&
                videoSession.lastVideoConferenceResolutionCode == null) ||
                appRepo.didUserDismissResolutionForVideo.not()
        } ?: false

    /**
     * Persisted through appRepo and matched one-to-one to handler classes in
     * handleActionUpdateWidget.
     */
    @Keep
    enum class WidgetState {
        SIGN_IN,
        LOCKED,
        TRACK_ME_UNAVAILABLE,
        TRACK_ME_AVAILABLE,
        ACTIVE_TRACK_ME,
        ACTIVE_EVENT,
        RESOLVED_EMERGENCY_CONTACTED,
        RESOLVED_USER_IS_OK,
        RESOLVED_ERROR,
        ACTIVE_VIDEO,
    }

    companion object {

        /**
         * Sends an explicit UPDATE broadcast only when at least one widget is placed, so the
         * receiver is not started when no widget exists.
         */
        fun startActionUpdateWidget(context: Context) {
            if (widgetExist(context)) {
                val intentUpdate = Intent(context, AppWidget::class.java)
                intentUpdate.action = "com.pelderix.sosecure.android.action.UPDATE_WIDGET"
                context.sendBroadcast(intentUpdate)
            }
        }

        /**
         * Asks the widget manager for this provider's ids. An empty array means no widget is
         * placed.
         */
        private fun widgetExist(context: Context): Boolean {
            val widgetManager = AppWidgetManager.getInstance(context)
            val ids = widgetManager.getAppWidgetIds(ComponentName(context, AppWidget::class.java))
            Log.d("AppWidget", "widgetExist() called widgetsCount = ${ids.size}")
            return ids.size != 0
        }
    }
}
