/*
 * Backs the screen that confirms Track Me settings before a tracking session starts. When the user
 * confirms, onSoundsGoodClicked may first save the chosen guardians as emergency contacts, then
 * hands a contact list to finalize, which asks SOS to start the session using trackerParameters.
 * On success, finalize records analytics, saves the settings, may schedule an expiry notification
 * and moves the flow to the tracker. The screen must set trackerParameters and the callbacks
 * before confirming, because unset callbacks are skipped silently. Failures from either async call
 * go through handleError, which offers a subscription path for payment-required errors.
 */
package com.pelderix.juno.features.tracker.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.R
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.EventSentFromWidget
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.TrackMeFlow
import com.pelderix.juno.services.navigation.shouldGoToTrackMe
import com.pelderix.juno.util.sha256
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.utils.ADTResult

import kotlinx.coroutines.launch

class TrackerSummaryViewModel(
    private val trackMeFlow: TrackMeFlow,
    private val appRepo: AppContext,
    private val emergencyContactsManager: EmergencyContactsManager,
    private var sos: SOS,
    private var analyticsServiceContainer: AnalyticsServiceContainer,
    internal var loadingService: LoadingService,
    internal val coordinator: NavCoordinator,
    private val localNotificationsScheduler: LocalNotificationsScheduler,
    private val adtStore: ADTStore
) : ViewModel() {

    // Function to show error dialog
    var onShowErrorDialog: ((message: String, retryResId: Int?, isPaymentRequired: Boolean?, completion: (() -> Unit)?) -> Unit)? =
        null

    /**
     * Wrapped around each async call. On failure paths the close callback can fire several times
     * in a row, for example once before handleError and once inside it.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null

    /**
     * Called only after SOS has started the session successfully.
     */
    var onOpenForegroundService: (() -> Unit)? = null

    /**
     * When this is null, the guardians default to an empty list, notifyADT to false and
     * trackingTime to 0.
     */
    var trackerParameters: TrackerParameters? = null

    /**
     * When true, closing goes back instead of ending the flow, and shouldStartTrackMe never jumps
     * to the tracker.
     */
    var isFromTracker = false

    val emergencyContacts = emergencyContactsManager.emergencyContacts

    fun onCloseClicked() {
        if (isFromTracker) {
            trackMeFlow.back()
        } else {
            trackMeFlow.end()
        }
    }

    fun onBackClicked() {
        trackMeFlow.back()
    }

    fun onSoundsGoodClicked() {
        viewModelScope.launch {
            val guardians = trackerParameters?.guardians ?: listOf()

            // Guardians are saved as emergency contacts only when the manager has none yet.
            // Otherwise they go straight to finalize without being saved.
            if (emergencyContactsManager.emergencyContacts.isNullOrEmpty() && guardians.isNotEmpty()) {
                onShowProgressDialog?.invoke()

                // On success, finalize receives the contacts returned by the manager rather than
                // the original guardian list.
                val addGuardians = when (val result = emergencyContactsManager.addContactsAsync(guardians)) {
                    is ADTResult.Success -> result.value
                    is ADTResult.Failure -> {
                        onCloseProgressDialog?.invoke()
                        handleError(result.error)
                        return@launch
                    }
                }

                onCloseProgressDialog?.invoke()
                // Sends one SubGuardianAdd event per added contact, with the phone number hashed.
                // No events are sent when the user or its kochavaId is null.
                adtStore.user?.kochavaId?.let { kochavaId ->
                    for (contact in addGuardians) {
                        analyticsServiceContainer.track(
                            AnalyticsEvent.SubGuardianAdd(
                                user = kochavaId,
                                guardianHashNumber = contact.phoneNumber.sha256()
                            )
                        )
                    }
                }
                finalize(addGuardians)
            } else {
                // Also reached when guardians is empty, so a session can start with no guardians.
                finalize(trackerParameters?.guardians ?: listOf())
            }
        }
    }

    private fun finalize(list: List<Contact>) {
        // Tracked before the start call, so this event is sent even when starting fails.
        adtStore.user?.kochavaId?.let { kochavaId ->
            analyticsServiceContainer.track(
                AnalyticsEvent.SubTrackMe(
                    user = kochavaId
                )
            )
        }
        viewModelScope.launch {
            onShowProgressDialog?.invoke()

            val guardians = list
            val notifyADT = trackerParameters?.notifyADT ?: false
            val trackingTime = trackerParameters?.trackingTime ?: 0
            val result = sos.startTrackMeAsync(
                enabled = notifyADT,
                guardians = guardians,
                durationInMinutes = trackingTime
            )

            when (result) {
                is ADTResult.Success -> {
                    val trackMeSession = result.value
                    // Reset the dismissed resolution flag when tracking starts
                    trackMeAnalytics()
                    // The flag and the saved settings are updated only when the session actually
                    // started.
                    appRepo.saveUserDismissedResolutionForTrackMe(false)
                    appRepo.saveLastTrackMeSettings(trackerParameters)
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.OPENED_ACTIVITY_TRACKING
                    ))
                    onOpenForegroundService?.invoke()

                    // Sessions shorter than 3 minutes get no expiry notification. The delay is
                    // minutes turned into milliseconds, so 30 minutes gives 30*60*1000 = 1,800,000
                    // ms; the Long literal keeps the product in Long.
                    if (trackMeSession.info.durationInMinutes >= 3) {
                        localNotificationsScheduler
                            .scheduleTrackingExpiring(trackMeSession.info.durationInMinutes * 60 * 1000L)
                    }
                    trackMeFlow.startTracker()
                }

                is ADTResult.Failure -> {
                    handleError(result.error)
                }
            }
            // Runs after both branches, so after a failure it repeats the close already done in
            // handleError.
            onCloseProgressDialog?.invoke()
        }
    }

    private fun handleError(error: ADTError) {
        onCloseProgressDialog?.invoke()
        // This branch shows a dialog with a subscribe action and isPaymentRequired set to true.
        // Every other error shows only its message, with no retry action.
        if (error is ADTError.Network.Server.PaymentRequired) {
            // Payment required: offer to subscribe after syncing subscriptions
            onShowErrorDialog?.invoke(
                error.message ?: "",
                R.string.subscribe,
                true,
                {
                    viewModelScope.launch {
                        onShowProgressDialog?.invoke()
                        // A non-null result means the sync failed. In that case the original
                        // message is shown again without a retry; otherwise the app opens the
                        // subscriptions screen.
                        val errorSync = loadingService.syncSubscriptions()
                        if (errorSync != null) {
                            onShowErrorDialog?.invoke(
                                error.message ?: "",
                                null,
                                false,
                                null
                            )
                            onCloseProgressDialog?.invoke()
                        } else {
                            onCloseProgressDialog?.invoke()
                            coordinator.startSubscriptions("", true)
                        }

                    }
                }
            )
        } else {
            onShowErrorDialog?.invoke(error.message ?: "", null, false, null)
        }
    }

    private fun trackMeAnalytics() {
        // The flag decides whether the start is counted as coming from the widget or from the app.
        if (EventSentFromWidget.startTrackMe) {
            analyticsServiceContainer.track(
                AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.WIDGET_START_TRACKING
            ))
        } else {
            analyticsServiceContainer.track(AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.START_ACTIVITY_TRACKING
            ))
        }
    }

    fun shouldStartTrackMe() {
        val session = sos.trackMeSession
        // Jumps to the tracker only when a session exists, shouldGoToTrackMe agrees and the screen
        // was not opened from the tracker.
        if (session != null && session.shouldGoToTrackMe(appRepo) && !isFromTracker) {
            trackMeFlow.startTracker()
        }
    }

    fun getContactsToDisplay(): List<Contact>? {
        // Shows the stored emergency contacts only when notifyADT is on and some exist. Otherwise
        // it returns a mutable copy of the guardians, or an empty list when trackerParameters is
        // null.
        return if (trackerParameters?.notifyADT == true && !emergencyContacts.isNullOrEmpty()) {
            emergencyContacts
        } else {
            trackerParameters?.guardians?.toMutableList() ?: mutableListOf()
        }
    }
}
