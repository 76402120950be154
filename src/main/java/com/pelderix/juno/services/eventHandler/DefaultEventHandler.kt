package com.pelderix.juno.services.eventHandler

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.pelderix.juno.R
import com.pelderix.juno.model.CrashImpactModel
import com.pelderix.juno.model.OriginModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.bleService.BLEEvent
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.crashDetectionService.CrashDetectionService
import com.pelderix.juno.services.crashDetectionService.CrashImpactBroadCastReceiver
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsService
import com.pelderix.juno.services.navigation.CrashDetectionFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.SubscriptionRequestModel
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Service class that handles globally the events received from the app services and notifies the
 * UI to update it.
 */
@ExperimentalCoroutinesApi
class DefaultEventHandler(
    private val crashImpactBroadCastReceiver: CrashImpactBroadCastReceiver,
    internal val speechRecognitionService: SpeechRecognitionService,
    private val coordinator: NavCoordinator,
    internal val crashDetectionFlow: CrashDetectionFlow,
    private val context: Context,
    private val sos: SOS,
    private val crashDetectionService: CrashDetectionService,
    internal val adtStore: ADTStore,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val appRepo: AppContext,
    private val localNotifications: LocalNotificationsService,
    internal val bleService: BLEService,
    private val localNotificationsScheduler: LocalNotificationsScheduler,
    internal val purchaseService: PurchasesService,
    internal val sessionManager: SessionManager
) : EventHandler {
    /**
     * This is only updated through updateAppForeground. It chooses between in-app navigation and
     * local notifications for every event.
     */
    private var isAppForeground: Boolean = false
    /**
     * Null means no BLE error is pending, and onBLEEventHandled resets it to null. Because a
     * StateFlow only emits on change, the same error emitted twice in a row reaches collectors
     * once.
     */
    override val bleEventError = MutableStateFlow<ADTError?>(null)
    /**
     * This becomes true when an SOS is cancelled and false once feedback is given. Repeated
     * cancels without feedback produce a single true.
     */
    override val onSOSCancelledEvent = MutableStateFlow<Boolean>(false)
    private var vibrator: Vibrator? = null

    init {
        try {
            // If the system returns no vibrator, the cast throws and the field stays null. The
            // error is logged and construction carries on.
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        } catch (e: Exception) {
            Timber.tag(EventHandler::class.java.simpleName).e(e)
        }
        // The listeners are started on construction and collect in GlobalScope for the lifetime of
        // the process.
        initCrashEventListener()
        initSpeechRecognitionListener()
        initBleEventListener()
        initPurchasesFlowListener()
    }

    override fun updateAppForeground(isAppForeground: Boolean) {
        this.isAppForeground = isAppForeground
    }

    override fun onAppInit() {
        Timber.tag(EventHandler::class.java.simpleName).i("ON EVENT HANDLER INIT.")
    }

    override fun onBLEEventHandled() {
        GlobalScope.launch(Dispatchers.IO) {
            bleEventError.emit(null)
        }
    }

    /**
     * Observe the global buffer since the application lifetime to implement an observer pattern
     * to handle the CrashDetection stream.
     * Steps:
     * 1- If a not yet handled crash impact is received:
     *   1.1- Reset the user said is ok flag.
     *   1.2- Call handleCrashDetection method.
     */
    private fun initCrashEventListener() {
        GlobalScope.launch(Dispatchers.IO) {
            crashImpactBroadCastReceiver.impactStream.collectLatest { event ->
                event?.contentIfNotHandled?.let { intensity ->
                    crashDetectionFlow.setUserSaidIsOk(false)
                    handleCrashDetection(intensity)
                }
            }
        }
    }

    /**
     * Observe the global buffer since the application lifetime to implement an observer pattern
     * to handle the Speech Recognition stream.
     * Steps:
     * 1- If the recognized phrase is equal to or contains the one in settings:
     *   1.1- Trigger the start silent alert method.
     */
    private fun initSpeechRecognitionListener() {
        GlobalScope.launch(Dispatchers.IO) {
            speechRecognitionService.actionStream.collectLatest { event ->
                event.contentIfNotHandled.let { phrase ->
                    val secretPhrase = adtStore.user?.userProfile?.voiceActivationPhrase?.trim()
                        ?.toString()
                    if (phrase != null) {
                        // The match is either the whole phrase, ignoring case, or a case-sensitive
                        // substring. With the setting "help me", "HELP ME" matches through equals
                        // and "please help me" matches through contains, but "please HELP ME" does
                        // not match. Test sessions never raise an alert.
                        if (secretPhrase != null &&
                            ((secretPhrase.equals(
                                phrase.trim().toString(),
                                ignoreCase = true
                            ) ||
                                    phrase.trim().toString().contains(secretPhrase))) &&
                            !speechRecognitionService.isTesting()
                        ) {
                            Timber.tag("OnSecretPhrase").i("Phrase Recognized")
                            startSilentAlert()
                        }
                    }
                }
            }
        }
    }

    /**
     * Observe the global buffer since the application lifetime to implement an observer pattern
     * to handle the Bluetooth service event stream.
     * Steps:
     * 1- On a double click:
     *   1.1- Vibrate the phone (vibrate method).
     *   1.2- If the click isn't a test:
     *     1.2.1- Call handleBLEEvent method.
     *     1.2.2- Clear the button event emitter state.
     * 2- Else:
     *   2.1- Log the event.
     */
    private fun initBleEventListener() {
        GlobalScope.launch(Dispatchers.IO) {
            // A newer button event cancels a handleBLEEvent call that is still suspended. Test
            // double clicks only vibrate. Real clicks clear the emitter state after handling so
            // the same click is not processed again.
            bleService.buttonEventEmitter.collectLatest { event ->
                when (event) {
                    is BLEEvent.ClickDouble -> {
                        vibrate()
                        if (!event.testing) {
                            handleBLEEvent(event.result)
                            bleService.clearButtonEventEmitterState()
                        }
                    }
                    else -> Timber.tag(EventHandler::class.java.simpleName)
                        .i("BLE EVENT: $event")
                }
            }
        }
    }

    /**
     * Observe the global buffer since the application lifetime to implement an observer pattern
     * to handle the Purchases stream.
     * Steps:
     * 1- If a purchase is detected.
     *   1.1- Tries to buy using the buySubscriptionAsync method.
     *     Note: pass the purchase skus.first() as productId. (**It's assumed it's only one)
     * 2- Else:
     *   2.1- Ignore the purchase.
     * 3- Notify the purchase service that the sync is done.
     */
    private fun initPurchasesFlowListener() {
        GlobalScope.launch(Dispatchers.IO) {
            purchaseService.purchasesFlow.collectLatest { event ->
                event?.peekContent()?.firstOrNull()?.let { purchaseHistoryRecords ->
                    purchaseHistoryRecords.skus?.firstOrNull()?.let { skuId ->
                        sessionManager.buySubscriptionAsync(
                            SubscriptionRequestModel(
                                productId = skuId,
                                receipt = purchaseHistoryRecords.purchaseToken
                            )
                        )
                    }
                }
                // This runs on every emission, including empty or null ones, so the purchase
                // service is always told the sync finished.
                purchaseService.onPurchaseSyncDone()
            }
        }
    }

    /**
     * Helper method used to trigger the silent alert.
     * Steps:
     * 1- If current user.canDoVoice is true:
     *   1.1- Call sdk startSilentAlertAsync method.
     *   1.2- If action succeeded:
     *     1.2.1- Save EventID
     *     1.2.2- Pause speech recognition service, Note to avoid multiple events were handled by
     *            the phone.
     *     1.2.3- Call onSilentAlertSucceeded method.
     *   1.3- If action failed:
     *     1.3.1- Call local notification class to manage the failure.
     */
    internal fun startSilentAlert() {
        GlobalScope.launch(Dispatchers.IO) {
            Timber.tag("SilentAlertRequest").i("Alert request started")
            // A missing user counts as not allowed, and the request ends in the
            // subscription-expired log below.
            val isAbleToUse = adtStore.user?.canDoVoice ?: false
            if (isAbleToUse) {
                val pairedResponse = sos.startSilentAlertAsync()
                when (pairedResponse) {
                    is ADTResult.Success -> {
                        val eventID = pairedResponse.value
                        Timber.tag("SilentAlertRequest").i("Silent Alert success")
                        appRepo.saveEventId(eventID)
                        // Every new event starts with the resolution marked as not dismissed.
                        appRepo.saveUserDismissedResolutionForSOS(false)
                        analyticsServiceContainer.track(
                            AnalyticsEvent.Regular(
                                kochavaAnalyticsEvents = KochavaAnalyticsEvents.SOS_TRIGGERED_FROM_VOICE
                            )
                        )
                        // Pausing recognition and navigation both run on Main. Listening is paused
                        // only from ACTIVATE, so no other state is changed, and no further phrase
                        // can start a second alert during this event.
                        withContext(Dispatchers.Main) {
                            if (speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE)
                                speechRecognitionService.pauseListening()
                            onSilentAlertSucceeded()
                        }
                    }
                    is ADTResult.Failure -> {
                        Timber.tag("SilentAlertRequest")
                            .e("Silent Alert Failure: ${pairedResponse.error.message}")
                        // A null error message falls back to the generic voice-activation failure
                        // text.
                        pairedResponse.error.message?.let {
                            localNotifications.showVoiceActivationFailure(
                                it
                            )
                        } ?: kotlin.run {
                            localNotifications.showVoiceActivationFailure(
                                context.getString(R.string.va_error_notification_message)
                            )
                        }
                    }
                }
            } else {
                Timber.tag("SilentAlertRequest").e("Silent Alert Failure: Subscription expired")
            }
        }
    }

    /**
     * Helper method to handle ble events.
     * Steps:
     * 1- If result.Success:
     *   1.1- Save EventID
     *   1.2- Pause speech recognition service, Note to avoid multiple events were handled by the phone.
     *   1.3- Call onBLEEventSucceeded method.
     * 2- If result.Failure:
     *   2.1- Call onBLEEventFailed method.
     */
    internal suspend fun handleBLEEvent(result: ADTResult<String, ADTError>) {
        when (result) {
            is ADTResult.Success -> {
                // The event id is stored before any UI reaction so later screens can refer to this
                // event.
                appRepo.saveEventId(result.value)
                appRepo.saveUserDismissedResolutionForSOS(false)
                // handleBLEEvent is suspend because of this switch to Main.
                withContext(Dispatchers.Main) {
                    if (speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE)
                        speechRecognitionService.pauseListening()
                    onBLEEventSucceeded()
                }
            }
            is ADTResult.Failure -> {
                onBLEEventFailed(result.error)
            }
        }
    }

    /**
     * Helper to manage ble event success event.
     * Steps:
     * 1- If app is in foreground:
     *   1.1- Call the coordinator cancelSOS method.
     * 2- Else:
     *   2.1- Show push notification.
     *   2.2- Cancel the tracking expiring notification.
     */
    private fun onBLEEventSucceeded() {
        if (isAppForeground) {
            // In the foreground the coordinator takes over from the dashboard and no notification
            // is shown.
            coordinator.cancelSOS(OriginModel.DASHBOARD)
        } else {
            localNotifications.showBLEEventDetected()
            // The tracking-expiring reminder is cancelled because an event is now active.
            localNotificationsScheduler.cancelTrackingExpiring()
        }
    }

    /**
     * Helper method to produce a vibration using the app vibrator.
     */
    internal fun vibrate() {
        // The vibrator is fetched on every call. The pulse lasts 200 ms, and VibrationEffect is
        // used from API 26 (O) onward.
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(200)
        }
    }

    /**
     * Helper method to manage BLE event failure.
     * Steps:
     * 1- If result.error was ADTError.Validation.EventOnGoing:
     *   1.1- If the app is in background:
     *     1.1.1- Notify the user that an event is ongoing and can't be started another one.
     *   1.2- Notify UI.
     * 2- Else:
     *   2.1- Notify the user that the BLE activation failed.
     */
    private fun onBLEEventFailed(e: ADTError) {
        // An ongoing-event error always goes to the UI through bleEventError, and it also raises a
        // notification only in the background. Any other error always raises the generic
        // notification, whatever the foreground state.
        if (e is ADTError.Validation.EventOnGoing) {
            if (!isAppForeground) {
                localNotifications.showBleActivationFailure(
                    context.getString(R.string.ble_error_notification_message_event_ongoing)
                )
            }
            GlobalScope.launch(Dispatchers.IO) {
                bleEventError.emit(e)
            }
        } else {
            val error = context.getString(R.string.ble_error_notification_message)
            localNotifications.showBleActivationFailure(error)
        }
    }

    /**
     * Method to handle what to do when starting the silent alert succeeded.
     * Steps:
     * 1- If app was foreground:
     *   1.1- Start the silent alert emergency using coordinator.
     * 2- Else:
     *   2.1-Trigger a local notification to the user.
     */
    internal fun onSilentAlertSucceeded() {
        if (isAppForeground) {
            coordinator.startSilentAlertEmergency()
        } else {
            localNotifications.showVoiceActivationSuccess()
        }
    }

    /**
     * Method to handle what to do when a crash was detected.
     * Steps:
     * 1- Call reportCrashToSDK method.
     * 2- Stop the trip recording.
     * 3- If the app wasn't foreground:
     *   3.1-Trigger a local notification to the user.
     */
    internal fun handleCrashDetection(model: CrashImpactModel) {
        // The crash is reported before trip recording stops. The notification is shown only in the
        // background, because the foreground UI handles it.
        reportCrashToSDK(model)
        crashDetectionService.stopTripRecording()
        if (!isAppForeground) localNotifications.showCrashDetected()
    }

    /**
     * Method that execute sdk reportCrashAlert
     * Steps:
     * 1- Call ADTSOS sdk report crash alert method [reportCrashAlert].
     */
    private fun reportCrashToSDK(model: CrashImpactModel) {
        // Only id, intensity and crashDatetime are sent to the SDK.
        sos.reportCrashAlert(model.id, model.intensity, model.crashDatetime)
    }

    override fun onEventCancelled() {
        GlobalScope.launch(Dispatchers.IO) {
            onSOSCancelledEvent.emit(true)
        }
    }

    override fun onCancelledFeedBackProvided() {
        GlobalScope.launch(Dispatchers.IO) {
            onSOSCancelledEvent.emit(false)
        }
    }
}
