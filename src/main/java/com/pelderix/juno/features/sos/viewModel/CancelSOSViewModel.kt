/*
 * Drives the screen shown after an SOS is sent, where the user types a four-digit PIN to cancel it
 * or lets the countdown run out to start the emergency flow. The four digit LiveData fields are
 * joined and sent to sos.cancelSOSAsync, and pinVerificationState moves from SOS_SENT to
 * VERIFYING_PIN and then to PIN_VERIFIED_OK or PIN_VERIFIED_INVALID. A success schedules a tracker
 * notification, logs analytics, resumes speech recognition, waits for delay and then navigates.
 * The view supplies the progress-dialog and result callbacks, and onCleared sets them back to
 * null.
 */
package com.pelderix.juno.features.sos.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel.PinVerificationState.PIN_VERIFIED_INVALID
import com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel.PinVerificationState.PIN_VERIFIED_OK
import com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel.PinVerificationState.SOS_SENT
import com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel.PinVerificationState.VERIFYING_PIN
import com.pelderix.juno.model.OriginModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.eventHandler.EventHandler
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.sdk.sos.adtsos.SOS
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

private const val TAG = "CancelSOSViewModel"

class CancelSOSViewModel(
    private val sos: SOS,
    private val coordinator: NavCoordinator,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val speechRecognitionService: SpeechRecognitionService,
    private val appRepo: AppContext,
    private val localNotificationsScheduler: LocalNotificationsScheduler,
    private val eventHandler: EventHandler
) : ViewModel() {

    /**
     * Besides the PIN result, VERIFYING_PIN also stops buttonSliderTimeOut from starting the
     * emergency flow.
     */
    enum class PinVerificationState {
        SOS_SENT,
        VERIFYING_PIN,
        PIN_VERIFIED_OK,
        PIN_VERIFIED_INVALID
    }

    var pinVerificationState: MutableLiveData<PinVerificationState> = MutableLiveData(SOS_SENT)
    /**
     * Each digit starts as an empty string, so an unfilled field adds nothing to the joined PIN.
     */
    val firstDigitPin: MutableLiveData<String> = MutableLiveData("")
    val secondDigitPin: MutableLiveData<String> = MutableLiveData("")
    val thirdDigitPin: MutableLiveData<String> = MutableLiveData("")
    val fourthDigitPin: MutableLiveData<String> = MutableLiveData("")

    /**
     * TRACKER here turns on the expiring-tracker notification after a successful cancel; the value
     * is also passed to coordinator.sosCanceled.
     */
    var origin: OriginModel = OriginModel.DASHBOARD

    private val pinObserver = fourthDigitPinObserver()
    /**
     * Milliseconds that the PIN_VERIFIED_OK state stays on screen before navigation; with 2000L
     * the success state shows for two seconds.
     */
    var delay = 2000L

    init {
        // observeForever has no lifecycle owner to detach it, so onCleared has to remove this
        // observer.
        fourthDigitPin.observeForever(pinObserver)
    }

    private var validPin = false
    var countDownTimeout = false
    /**
     * This counter is never reset, so across all skip attempts of this ViewModel only the first
     * failure is retried.
     */
    private var skipRetryCount = 0
    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    var onPinVerified: ((Boolean) -> Unit)? = null

    fun verifyPin() {
        Timber.tag(TAG).d("verifyPin() called")

        val pin = firstDigitPin.value + secondDigitPin.value + thirdDigitPin.value + fourthDigitPin.value

        viewModelScope.launch {
            pinVerificationState.value = VERIFYING_PIN
            onShowProgressDialog?.invoke()

            // A null result means the cancel succeeded; any other value is treated as a wrong PIN.
            val result = sos.cancelSOSAsync(pin)

            onDismissProgressDialog?.invoke()

            validPin = result == null
            if (validPin) {
                scheduleTrackerExpiringNotification()

                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.SOS_CANCELLED
                    )
                )

                // Listening only restarts if it was paused; other speech states are left alone.
                if (speechRecognitionService.getState() == SpeechRecognitionState.PAUSED) {
                    speechRecognitionService.startListening()
                }
                appRepo.saveUserDismissedResolutionForSOS(userDismissedResolutionForTrackMe = true)
                pinVerificationState.value = PIN_VERIFIED_OK
                // Suspends without blocking, so the OK state renders before backnavigation is
                // enabled and the SOS-cancel navigation runs.
                delay(delay)
                coordinator.setBackEnabled(true)
                coordinator.sosCanceled(origin)
                eventHandler.onEventCancelled()
            } else {
                pinVerificationState.value = PIN_VERIFIED_INVALID
            }

            // Runs after both branches; on success this is only after the delay and navigation
            // above.
            onPinVerified?.invoke(validPin)
        }
    }

    private fun scheduleTrackerExpiringNotification() {
        Timber.tag(TAG).d("scheduleTrackerExpiringNotification() called")
        // The notification is only scheduled for the tracker origin, and only when a trackMe
        // session with info exists.
        if (origin == OriginModel.TRACKER) {
            sos.trackMeSession?.let { session ->
                session.info?.let { sessionInfo ->
                    val minutes = sessionInfo.durationInMinutes
                    Timber
                        .tag(TAG)
                        .d("scheduleTrackerExpiringNotification() called durationInMinutes = $minutes")
                    localNotificationsScheduler.attemptToScheduleTrackingExpiring(minutes)
                }
            }
        }
    }

    fun buttonSliderTimeOut() {
        countDownTimeout = true
        // If a verification is in progress the emergency does not start; countDownTimeout still
        // records that the countdown ended.
        if (pinVerificationState.value != VERIFYING_PIN) {
            startEmergencyState()
        }
    }

    fun onSkipCountdownClicked() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()

            // As with cancel, a null result counts as success.
            val result = sos.confirmEventAsync()

            onDismissProgressDialog?.invoke()

            if (result == null) {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.SOS_COUNTDOWN_SKIP
                    )
                )
                startEmergencyState()
            } else {
                // A failed confirmation is retried once
                if (skipRetryCount < 1) {
                    skipRetryCount++
                    onSkipCountdownClicked()
                }
            }
        }
    }

    fun startEmergencyState() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(
                step = Steps.SOS_STARTED
            )
        )
        coordinator.startSOS()
    }

    // Leaves the invalid state once the last digit is cleared
    private fun fourthDigitPinObserver(): (String) -> Unit {
        // Example: after a wrong PIN, clearing the fourth digit to "" sets the state to
        // VERIFYING_PIN, so the invalid state goes away while the user types again.
        return { value ->
            if (value.isBlank() && pinVerificationState.value == PIN_VERIFIED_INVALID) {
                pinVerificationState.value = VERIFYING_PIN
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the observer and setting the view callbacks to null drops this ViewModel's hold
        // on the observer and on the view's lambdas.
        fourthDigitPin.removeObserver(pinObserver)
        onDismissProgressDialog = null
        onShowProgressDialog = null
        onPinVerified = null
    }

    fun startDashboard() {
        coordinator.startDashboard()
    }
}
