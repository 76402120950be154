/*
 * Drives a timed check that the user can say their chosen activation phrase. After a short delay
 * it starts speech recognition and a 30-second countdown, and mirrors the countdown into LiveData
 * for the screen. Recognized speech is compared with voiceActivationPhrase: a match moves the
 * state to CHECKED, and running out of time moves it to ERROR. Both outcomes stop the timer and
 * listening. The action button then saves the phrase through the session manager, restarts the
 * test or backs out, depending on that state, and onCleared removes the observers and speech
 * callback registered in init.
 */
package com.pelderix.juno.features.voiceActivation.ui.viewmodel

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.FlowStep
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.timerProvider.TimerProvider
import com.pelderix.sdk.sos.sessionManager.SessionManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class VoiceActivationTestPhraseViewModel(
    private val coordinator: NavCoordinator,
    private val timerProvider: TimerProvider,
    private val sessionManager: SessionManager,
    private val speechRecognitionService: SpeechRecognitionService,
    private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    companion object {
        private const val TAG = "VoiceActivationTestPhraseVM"
    }

    @Keep
    enum class PhraseTestState {
        IN_PROGRESS,
        CHECKED,
        ERROR
    }

    /**
     * Screen callbacks; each is invoked with ?.invoke, so an unset one is skipped without error.
     */
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((message: String) -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null

    /**
     * Countdown length in seconds, turned into 30000 ms for the timer and used to convert seconds
     * left into elapsed progress.
     */
    val totalSeconds = 30

    var phraseTestState: MutableLiveData<PhraseTestState> = MutableLiveData(PhraseTestState.IN_PROGRESS)

    var voiceActivationPhrase: MutableLiveData<String> = MutableLiveData("")

    var secondsLeft: MutableLiveData<Int> = MutableLiveData(0)

    var progress: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Each tick sets secondsLeft to the whole seconds remaining and progress to the elapsed
     * seconds: 12.0 left gives secondsLeft 12 and progress 18. A null tick counts as 0 left, so
     * progress becomes 30.
     */
    private val phraseTimerObserver = Observer<Double> {
        this@VoiceActivationTestPhraseViewModel.secondsLeft.value = it?.toInt() ?: 0
        progress.value = totalSeconds - (it?.toInt() ?: 0)
    }

    /**
     * Expiry before a match counts as a failed attempt: the state goes to ERROR, listening stops,
     * and the timer's results are cleared.
     */
    private val phraseTimerFinishedObserver = Observer<Boolean> { finished ->
        if (finished) {
            setPhraseState(PhraseTestState.ERROR)
            speechRecognitionService.stopListening()
            timerProvider.clearTimerResults()
        }
    }

    /**
     * The timer only really starts 1.5 s after the launch, so the observers registered just below
     * are in place before the first tick. observeForever has no lifecycle owner here, which is why
     * onCleared must remove both observers.
     */
    init {
        startPhraseTestTimer()

        timerProvider.secondsLeft.observeForever(phraseTimerObserver)
        timerProvider.isTimerFinished.observeForever(phraseTimerFinishedObserver)

        // Both sides are trimmed and compared ignoring case, so a stored "Help Me " matches a
        // heard "help me". A null stored phrase never matches.
        speechRecognitionService.onActionTriggered = {
            if (this@VoiceActivationTestPhraseViewModel.voiceActivationPhrase.value?.trim()
                    .equals(it.trim(), true)
            ) {
                setPhraseState(PhraseTestState.CHECKED)
            }
        }
    }

    fun onBackClicked() {
        speechRecognitionService.stopListening()
        coordinator.back()
    }

    fun onCloseClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(
            kochavaAnalyticsEvents = KochavaAnalyticsEvents.EXIT_SETUP
        ))
        speechRecognitionService.stopListening()
        coordinator.settingUpPhraseDone()
    }

    /**
     * True only in the RESET_VOICE_PHRASE step; a null step gives false.
     */
    private fun shouldStopListening(step: FlowStep?): Boolean {
        return step?.steps == Steps.RESET_VOICE_PHRASE
    }

    /**
     * The button's meaning depends on state: IN_PROGRESS abandons the test, CHECKED saves the
     * phrase and ERROR retries. A null state does nothing.
     */
    fun onActionClicked() {
        when (phraseTestState.value) {
            PhraseTestState.IN_PROGRESS -> {
                speechRecognitionService.stopListening()
                speechRecognitionService.onTestDone()
                coordinator.back()
            }

            PhraseTestState.CHECKED -> {
                viewModelScope.launch {
                    // Set voice phrase
                    onShowProgressDialog?.invoke()

                    val phrase = voiceActivationPhrase.value.toString().trim()
                    // Suspends until the update finishes. A non-null result is an error: its
                    // message, or "unknown Error" if it has none, is shown, and navigation does
                    // not happen.
                    val error = sessionManager.updateVoiceActivationPhraseAsync(phrase)
                    if (error != null) {
                        onCloseProgressDialog?.invoke()
                        onShowErrorDialog?.invoke(error.message ?: "unknown Error")
                        return@launch
                    } else {
                        analyticsServiceContainer.track(AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.SET_UP_VOICE_ACTIVATION
                        ))

                        onCloseProgressDialog?.invoke()
                        speechRecognitionService.onTestDone()

                        if (!shouldStopListening(coordinator.getCurrentFlow())) {
                            // Resume listening unless the phrase is being reset
                            speechRecognitionService.startListening()
                        }

                        coordinator.settingUpPhraseDone()
                    }
                }
            }

            // Shows the test as running again and begins a new countdown.
            PhraseTestState.ERROR -> {
                setPhraseState(PhraseTestState.IN_PROGRESS)
                startPhraseTestTimer()
            }

            else -> {

            }
        }
    }

    /**
     * Waits 1.5 s, then turns on recognition and a 30000 ms timer ticking every 1000 ms. The job
     * lives in viewModelScope, so clearing the ViewModel during the delay cancels it before
     * anything starts.
     */
    private fun startPhraseTestTimer() {
        viewModelScope.launch {
            delay(1500)

            // Start listening from here
            speechRecognitionService.startListening()

            timerProvider.startTimer(
                duration = (totalSeconds * 1000).toLong(),
                step = 1000
            )
        }
    }

    fun stopPhraseTestTimer() {
        timerProvider.stopTimer()
    }

    /**
     * Publishes the state first, then applies its side effects. Both end states stop the timer and
     * recognition, while IN_PROGRESS launches a new timed attempt.
     */
    private fun setPhraseState(state: PhraseTestState) {
        phraseTestState.value = state
        when (state) {
            PhraseTestState.CHECKED -> {
                stopPhraseTestTimer()
                speechRecognitionService.stopListening()
            }

            PhraseTestState.ERROR -> {
                stopPhraseTestTimer()
                speechRecognitionService.stopListening()
            }

            PhraseTestState.IN_PROGRESS -> {
                startPhraseTestTimer()
            }

            else -> {}
        }
    }

    /**
     * Undoes what init set up; otherwise the timer provider would keep calling into this cleared
     * ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        timerProvider.secondsLeft.removeObserver(phraseTimerObserver)
        timerProvider.isTimerFinished.removeObserver(phraseTimerFinishedObserver)
        speechRecognitionService.stopListening()
        speechRecognitionService.onActionTriggered = null
        stopPhraseTestTimer()
    }

    /**
     * Without microphone permission the test cannot run, so the screen backs out.
     */
    fun recordAudioPermissionDenied() {
        coordinator.back()
    }
}
