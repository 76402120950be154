/*
 * Drives the live tracking screen of a track-me session: it turns elapsed seconds from the shared
 * timer into clock digits, progress and a session state, and turns button taps into flow
 * navigation or SOS requests. The timer's elapsed-time LiveData is observed from creation until
 * onCleared, and each tick passes through one observer that updates the digits, the progress and
 * the near-expiry state. Network actions (stopping tracking, SOS, reassurance chat or call) run in
 * viewModelScope, bracket the request with the progress-dialog callbacks, then save the returned
 * event id and navigate through the coordinator, or report the error through the error-dialog
 * callback. Battery and linked-device changes go through the alerter notifications manager, which
 * decides whether the UI must re-show its banner.
 */
package com.pelderix.juno.features.tracker.ui.viewModel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.broadcastReceivers.batteryLevelBroadcastReceiver.BatteryLevelHandler
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel
import com.pelderix.juno.model.OriginModel
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.bleService.LinkedDevice
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationType
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsManager
import com.pelderix.juno.services.navigation.DefaultRemoteSOSDeviceFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.TrackMeFlow
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.juno.services.timerProvider.ITimerProvider
import com.pelderix.juno.util.RateMyApp
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.EventType
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@SuppressLint("LogNotTimber")
class TrackerViewModel(
    private val trackMeFlow: TrackMeFlow,
    val timerProvider: ITimerProvider,
    private val coordinator: NavCoordinator,
    private val sos: SOS,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val adtStore: ADTStore,
    private val speechRecognitionService: SpeechRecognitionService,
    private val appRepo: AppContext,
    private val localNotificationsScheduler: LocalNotificationsScheduler,
    private val alerterNotificationsManager: AlerterNotificationsManager,
    private val rateMyApp: RateMyApp,
) : ViewModel(), BatteryLevelHandler {

    companion object {
        private const val TAG = "TrackerViewModel"
    }

    /**
     * With less than an hour elapsed these hold minutes and seconds; from one hour on they hold
     * hours and minutes, as set by updateTracker.
     */
    var firstDigit: MutableLiveData<Int>
    var secondDigit: MutableLiveData<Int>

    var isListeningServiceActive: MutableLiveData<Boolean>
    var isVoiceActivationSubscriptionActive: MutableLiveData<Boolean>
    /**
     * Elapsed tracking time in whole seconds, set on every timer tick and when initTimerUI
     * restores a session.
     */
    val progress: MutableLiveData<Int>
    val scrollableState: MutableLiveData<ScrollableState>
    val maxProgress: MutableLiveData<Int>
    var trackerParameters: TrackerParameters? = null
    var trackingSessionState: MutableLiveData<TrackingSessionState>
    var elapsedHours: MutableLiveData<Int>
    var isLoading: MutableLiveData<Boolean>
    val verificationState: MutableLiveData<FragmentVerificationScreenViewModel.State>

    // The same instance is registered in init and removed in onCleared
    private val timerObserver: Observer<Long> = elapsedTimeObserver()

    init {
        // Voice activation is available only when the stored user allows it; with no stored user
        // it starts as false.
        isVoiceActivationSubscriptionActive = MutableLiveData(adtStore.user?.canDoVoice ?: false)
        isListeningServiceActive =
            MutableLiveData(speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE)
        firstDigit = MutableLiveData(0)
        secondDigit = MutableLiveData(0)
        scrollableState = MutableLiveData(ScrollableState.NOT_SCROLLABLE)
        elapsedHours = MutableLiveData(0)
        isLoading = MutableLiveData(false)
        trackingSessionState = MutableLiveData(TrackingSessionState.ON_TIME)
        maxProgress = MutableLiveData(0)
        progress = MutableLiveData(0)
        verificationState = MutableLiveData(
            FragmentVerificationScreenViewModel.State.UNVERIFIED)
        // observeForever has no lifecycle owner, so this registration stays active until onCleared
        // removes the same observer instance.
        timerProvider.elapsedTime.observeForever(timerObserver)
    }

    // First word of the first guardian's name, empty when there are no guardians
    val firstName: String?
        get() = if (trackerParameters?.guardians.isNullOrEmpty()) {
            ""
        } else {
            // Splits on single spaces, so a name such as "Ann Lee" yields "Ann"; a null name gives
            // null rather than an empty string.
            trackerParameters?.guardians?.get(0)?.name?.split(" ")?.get(0)
        }

    /**
     * Set by the UI; the message is required, while the title, button text resource and click
     * action may be null, and every call in this class passes null for all three.
     */
    var onShowErrorDialog: ((message: String, title: Int?, positiveButton: Int?, positiveClick: (() -> Unit)?) -> Unit)? =
        null

    var onCloseProgressDialog: (() -> Unit)? = null

    var onShowProgressDialog: (() -> Unit)? = null

    var onSOSRequestFailed: (() -> Unit)? = null

    /**
     * Each emission is a count of seconds; the Long is narrowed to Int before it is passed on to
     * the three updates.
     */
    fun elapsedTimeObserver() = Observer<Long> { elapsedTime ->
        Log.d(TAG, "elapsedTimeObserver() called elapsedTime = $elapsedTime seconds")
        updateTracker(elapsedTime.toInt())
        progress.value = elapsedTime.toInt()
        updateTrackingSessionState(elapsedTime.toInt())
    }

    private fun updateTrackingSessionState(elapsedTime: Int) {
        // Integer division truncates to whole minutes; with a 30-minute tracking time the state
        // flips once 28 minutes are reached, e.g. 1680 s gives 28 >= 28. Without tracker
        // parameters the threshold is -2, so the state flips on the first call. Nothing in this
        // class sets it back to ON_TIME.
        if (elapsedTime / 60 >= (trackerParameters?.trackingTime
                ?: 0) - 2
        ) {
            Timber.tag(TAG).i("updateTrackingSessionState() trackingSessionState = ALMOST_EXPIRED")
            trackingSessionState.value =
                TrackingSessionState.ALMOST_EXPIRED
        }
    }

    private fun updateTracker(time: Int) {
        // Example: 3725 s gives 1 hour, so the digits become 1 and 2 (125 s left over is 2
        // minutes); 125 s gives 0 hours, so the digits become 2 and 5.
        elapsedHours.value = time / 3600
        if (elapsedHours.value!! > 0) {
            firstDigit.value = elapsedHours.value
            secondDigit.value = time % 3600 / 60
        } else {
            firstDigit.value = time / 60
            secondDigit.value = time % 60
        }
    }

    fun trackerExpired() {
        Timber.tag(TAG).i("trackerExpired() called")
        trackMeFlow.trackerExpired()
    }

    fun onChatClicked() {
        Timber.tag(TAG).i("onChatClicked() called")
        // The flag selects the chat confirmation (true) or the phone-call confirmation (false);
        // the actual request is sent later through onStartChatClicked or onStartPhoneCallClicked.
        trackMeFlow.startConfirmation(true)
    }

    fun onPhoneCallClicked() {
        Timber.tag(TAG).i("onPhoneCallClicked() called")
        trackMeFlow.startConfirmation(false)
    }

    fun onStartChatClicked() {
        Timber.tag(TAG).i("onStartChatClicked() called")
        onReassuranceChatRequest()
    }

    fun onStartPhoneCallClicked() {
        Timber.tag(TAG).i("onStartPhoneCallClicked() called")
        onReassurancePhoneCallRequest()
    }

    fun onStopClicked() {
        Timber.tag(TAG).i("onStopClicked() called")
        // Only hands cancellation to the flow; the server-side stop and timer teardown happen in
        // onCancelTrackerClicked.
        trackMeFlow.cancelTracker()
    }

    fun onCancelTrackerClicked() {
        Timber.tag(TAG).i("onCancelTrackerClicked() called")
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // Returns an error object on failure and null on success; on failure the progress
            // dialog closes before the error dialog opens and the tracker keeps running.
            val errButton = sos.stopTrackMeAsync()
            if (errButton != null) {
                onCloseProgressDialog?.invoke()
                onShowErrorDialog?.invoke(errButton.message ?: "Unknown error", null, null, null)
                return@launch
            }
            analyticsServiceContainer.track(
                AnalyticsEvent.StopTrackMe(
                    timeElapseSecs = timerProvider.elapsedTime.value ?: 0
                )
            )
            onCloseProgressDialog?.invoke()
            // The pending tracking-expiry notification is cancelled so it cannot fire after the
            // session has ended.
            localNotificationsScheduler.cancelTrackingExpiring()
            endTrackerFlow()
            rateMyApp.updateTrackMeSession()
        }
    }

    fun endTrackerFlow() {
        Timber.tag(TAG).d("endTrackerFlow() called")
        // Results are cleared and the timer stopped before the flow ends, so the next screen does
        // not see a stale elapsed time.
        timerProvider.clearTimerResults()
        timerProvider.stopTimer()
        trackMeFlow.end()
    }

    fun onSummaryClicked() {
        Timber.tag(TAG).i("onSummaryClicked() called")
        // Does nothing when no tracker parameters have been set.
        trackerParameters?.let { it1 -> trackMeFlow.trackerSummary(it1, true) }
    }

    /**
     * Both arguments are millisecond timestamps: millis is the session start and tracker the
     * current time. Example: a 30-minute tracker started 600000 ms ago leaves 1800000 - 600000 =
     * 1200000 ms, and the timer restarts with 1-second ticks from a 600 s offset.
     */
    fun initTimerUI(millis: Long, tracker: Long) {
        Timber.tag(TAG).i("initTimerUI() called startTime =$millis")
        Timber.tag(TAG).i("initTimerUI() called currentTime =$tracker")
        val elapsedTime = tracker - millis
        val remainingTimeMillis = trackerParameters?.trackingTime?.times(60000)?.minus(elapsedTime)
        // When the session has already run out, or no parameters are set, the timer is left
        // untouched.
        if (remainingTimeMillis != null && remainingTimeMillis > 0) {
            timerProvider.stopTimer()
            timerProvider.clearTimerResults()
            timerProvider.initialElapsedTime(elapsedTime)
            timerProvider.startTimer(remainingTimeMillis, 1000)
            progress.value = (elapsedTime / 1000).toInt()
            updateTrackingSessionState((elapsedTime / 1000).toInt())
        }
    }

    fun onCloseClicked() {
        Timber.tag(TAG).i("onCloseClicked() called")
        trackMeFlow.back()
    }

    fun onVoiceActivationClicked() {
        Timber.tag(TAG).i("onVoiceActivationClicked() called")
        // Records the listening state as it was before the flow toggles it.
        isListeningServiceActive.value =
            speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE
        trackMeFlow.switchVoiceState()
    }

    fun onSoSSent(fromWidget: Boolean) {
        // The subscription event is tracked only when the user has an analytics id, and before the
        // request is sent, so it is recorded even if the SOS call fails.
        adtStore.user?.kochavaId?.let {
            analyticsServiceContainer.track(
                AnalyticsEvent.SubSOS(
                    user = it
                )
            )
        }
        Timber.tag(TAG).i("onSoSSent() called")
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            when (val result = sos.activateSOSAsync()) {
                is ADTResult.Success -> {
                    // On success the SDK returns the event id as its value; it is stored so that
                    // later screens can follow this event.
                    val eventId = result.value as String
                    onCloseProgressDialog?.invoke()
                    appRepo.saveEventId(eventId)
                    // Resets the dismissal flag so that checkIfSilentAlert can route to this new
                    // event.
                    appRepo.saveUserDismissedResolutionForSOS(false)
                    analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.SOS_SUBMITTED))
                    // Speech recognition is paused on the main thread so that voice activation
                    // does not fire again while the SOS is active.
                    withContext(Dispatchers.Main) {
                        if (speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE) {
                            speechRecognitionService.pauseListening()
                        }
                    }
                    // From the widget the coordinator is given the tracker origin through
                    // cancelSOS; otherwise the escalation event is tracked and the SOS screen is
                    // opened.
                    if (fromWidget) {
                        coordinator.cancelSOS(OriginModel.TRACKER)
                    } else {
                        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ADT_ESCALATES_TO_EMERGENCY_SERVICES))
                        coordinator.startSOS()
                    }
                }

                is ADTResult.Failure -> {
                    val error = result.error
                    onCloseProgressDialog?.invoke()
                    // Lets the UI undo any SOS-in-progress state before the error dialog is shown.
                    onSOSRequestFailed?.invoke()
                    onShowErrorDialog?.invoke(error.message.toString(), null, null, null)
                }
            }
        }
    }

    private fun onReassuranceChatRequest() {
        Timber.tag(TAG).i("onReassuranceChatRequest() called")
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            when (val result = sos.startReassuranceChatAsync()) {
                is ADTResult.Success -> {
                    val eventId = result.value as String
                    onCloseProgressDialog?.invoke()
                    analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.LIVE_MONITORING_AGENT))
                    appRepo.saveEventId(eventId)
                    appRepo.saveUserDismissedResolutionForSOS(false)
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents =
                            KochavaAnalyticsEvents.ACTIVITY_TRACKING_SMS_CHAT_STARTED
                        )
                    )
                    withContext(Dispatchers.Main) {
                        if (speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE) {
                            speechRecognitionService.pauseListening()
                        }
                    }
                    // Same success sequence as onSoSSent, but the chat screen is opened instead of
                    // the SOS screen.
                    coordinator.startChat()
                }

                is ADTResult.Failure -> {
                    val error = result.error
                    onCloseProgressDialog?.invoke()
                    onShowErrorDialog?.invoke(error.message.toString(), null, null, null)
                }
            }
        }
    }

    private fun onReassurancePhoneCallRequest() {
        Timber.tag(TAG).i("onReassurancePhoneCallRequest() called")
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            when (val result = sos.startReassuranceCallAsync()) {
                is ADTResult.Success -> {
                    val eventId = result.value as String
                    onCloseProgressDialog?.invoke()
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.LIVE_MONITORING_AGENT,
                        )
                    )
                    appRepo.saveEventId(eventId)
                    appRepo.saveUserDismissedResolutionForSOS(false)
                    withContext(Dispatchers.Main) {
                        if (speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE) {
                            speechRecognitionService.pauseListening()
                        }
                    }
                    // A reassurance call navigates to the SOS screen, as a mobile SOS does.
                    coordinator.startSOS()
                }

                is ADTResult.Failure -> {
                    val error = result.error
                    onCloseProgressDialog?.invoke()
                    onShowErrorDialog?.invoke(error.message.toString(), null, null, null)
                }
            }
        }
    }

    fun checkIfSilentAlert() {
        // Routes to the screen of the event that is still open when the app returns to the
        // tracker; the state passes when it is neither RESOLVED nor INACTIVE, or when the user has
        // not dismissed the resolution.
        sos.state?.takeIf { it.shouldGoToSOS() }
            ?.let {
                if (it == SOSState.RESOLVED && appRepo.didUserDismissResolutionForSOS) {
                    return
                }
                // The target screen depends on the last event type the SDK recorded, not on the
                // current state; any other type is only logged.
                when (sos.lastEventType) {
                    EventType.MOBILE_SOS, EventType.REASSURANCE_CALL -> coordinator.startSOS()

                    EventType.CHAT_REQUEST, EventType.REASSURANCE_CHAT -> coordinator.startChat()

                    EventType.SILENT_ALERT -> coordinator.startSilentAlertEmergency()

                    else -> Log.d(TAG, "checkIfSilentAlert() lastEvent= ${sos.lastEventType}")
                }
            }
    }

    /**
     * && binds tighter than ||, so this reads as (active state) or (resolution not dismissed).
     */
    private fun SOSState.shouldGoToSOS(): Boolean =
        this != SOSState.RESOLVED && this != SOSState.INACTIVE || !appRepo.didUserDismissResolutionForSOS

    override fun onCleared() {
        super.onCleared()
        // Removes the observer registered in init; without this the timer LiveData would keep this
        // ViewModel alive.
        timerProvider.elapsedTime.removeObserver(timerObserver)
        // Dropping the UI callbacks keeps the cleared ViewModel from holding references to the
        // view.
        onShowErrorDialog = null
        onCloseProgressDialog = null
        onShowProgressDialog = null
        onSOSRequestFailed = null
        onUpdateStatusBarColor = null
    }

    var onShowAlerterNotification: (() -> Unit)? = null
    var onUpdateStatusBarColor: ((color: Int) -> Unit)? = null

    override fun onBatteryLow(level: Int) {
        // The manager returns true when its set of notifications changed, and only then is the UI
        // asked to show the banner.
        if (alerterNotificationsManager.lowPhoneBatteryNotifications(false, level)) {
            onShowAlerterNotification?.invoke()
        }
    }

    override fun onBatteryNormal() {
        if (alerterNotificationsManager.removePhoneBatteryNotifications()) {
            onShowAlerterNotification?.invoke()
        }
        // The status bar colour is reset every time, whether or not the notifications changed.
        onUpdateStatusBarColor?.invoke(R.color.adtGrey_400)
    }

    fun hideAlerterNotifications() {
        alerterNotificationsManager.hide()
    }

    fun manageAlerterNotifications(linkedDevice: LinkedDevice?) {
        // A null linked device is passed straight to the manager, which decides from it whether
        // the device banners change.
        if (alerterNotificationsManager.remoteDeviceNotifications(linkedDevice)) {
            onShowAlerterNotification?.invoke()
        }
        onUpdateStatusBarColor?.invoke(R.color.adtGrey_400)
    }

    fun onAlerterNotificationClicked(type: AlerterNotificationType) {
        Log.d(TAG, "onAlerterNotificationClicked() called notificationType = $type")
        // Marks the track-me screen as the origin of the remote-device update, and re-shows the
        // banner when the coordinator calls back.
        coordinator.alerterNotificationClicked(
            type,
            DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin.TRACK_ME
        ) {
            onShowAlerterNotification?.invoke()
        }
    }

    enum class ScrollableState {
        SCROLLABLE,
        NOT_SCROLLABLE
    }

    /**
     * In this class the state starts as ON_TIME and is only ever set to ALMOST_EXPIRED; nothing
     * here assigns EXPIRING.
     */
    enum class TrackingSessionState {
        ON_TIME,
        EXPIRING,
        ALMOST_EXPIRED
    }
}
