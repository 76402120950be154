/*
 * Runs continuous speech recognition that waits for a user-set phrase and, when a recognized
 * result contains it, reports the matching text through a callback and a state flow.
 * startListening checks permission, phrases and recognizer availability, saves the listening state
 * in AppContext, then builds the intent and a fresh SpeechRecognizer that reports back to this
 * object. onResults and onError restart listening as long as the saved state is ACTIVATE, so
 * stopListening and pauseListening end the loop by destroying the recognizer and saving another
 * state. Notification and music streams are muted while listening and restored on stop, pause or a
 * refused start.
 */
package com.pelderix.juno.services.speechRecognitionService

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.annotation.RequiresApi
import com.pelderix.juno.model.Event
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.PermissionsService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Acts as its own RecognitionListener, so every recognizer it creates delivers its callbacks to
 * the methods below.
 */
class DefaultSpeechRecognitionService(
    private var context: Context,
    private var permissionsService: PermissionsService,
    private var appContext: AppContext,
    private var analyticsServiceContainer: AnalyticsServiceContainer
) : SpeechRecognitionService, RecognitionListener {

    /**
     * Null after stop or pause; each start or error restart destroys the previous instance and
     * creates a new one.
     */
    private var speech: SpeechRecognizer? = null
    private var recognizerIntent: Intent? = null
    /**
     * Non-null only while a test runs: isTesting reports this, and onTestDone clears it.
     */
    private var testingPhrase: String? = null
    /**
     * Once set, nothing in this class clears it, and while it is set onResults uses the combined
     * matching branch.
     */
    private var voiceActivationPhrase: String? = null
    /**
     * Main-looper handler used only for the delayed retry after a busy-recognizer error.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    override var onActionTriggered: ((String) -> Unit)? = null
    /**
     * Starts as Event(null); each match emits a new Event wrapping the matched text, from a
     * GlobalScope coroutine.
     */
    @ExperimentalCoroutinesApi
    override val actionStream: MutableStateFlow<Event<String>> = MutableStateFlow(Event<String>(null))

    /**
     * The state lives in AppContext rather than here, so the restart checks in onError and
     * onResults follow whatever value was saved last.
     */
    override fun getState(): SpeechRecognitionState = appContext.listeningModeState

    private fun turnVolumeDown() {
        muteRecognition(true)
    }
    private fun turnVolumeBackNormal() {
        muteRecognition(false)
    }

    /**
     * Mutes or unmutes the notification and music streams, but only while Do Not Disturb (zen mode) is off.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun muteRecognition(mute: Boolean) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // If the zen_mode setting cannot be read, result is null and the volumes are left as they
        // are.
        val result: Int? = try {
            Settings.Global.getInt(context.contentResolver, "zen_mode")
        } catch (e: Exception) {
            Timber.tag("TrackMeActiveState").e(e)
            null
        }

        // Streams are touched only when zen_mode reads 0, so under Do Not Disturb neither muting
        // nor unmuting happens.
        if (result != null && result == 0) {
            val type = AudioManager.STREAM_NOTIFICATION
            // These match AudioManager.ADJUST_MUTE and ADJUST_UNMUTE.
            val direction = if(mute) -100 else 100
            val muted = audioManager.isStreamMute(type)
            val muted2 = audioManager.isStreamMute(AudioManager.STREAM_MUSIC)
            // Each stream is adjusted only when its mute state differs from the wanted one, so
            // repeated calls do not re-adjust it; flags 0 shows no volume UI.
            if(mute != muted){
                audioManager.adjustStreamVolume(type, direction, 0)
            }
            if(mute != muted2){
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0)
            }
        }
    }

    override fun setEventPhrase(phrase: String) {
        this.voiceActivationPhrase = phrase
    }

    override fun setTestPhrase(phrase: String) {
        this.testingPhrase = phrase
    }

    override fun onTestDone() {
        this.testingPhrase = null
    }

    override fun isTesting(): Boolean {
        return testingPhrase != null
    }

    /**
     * Destroys any current recognizer, creates a new one and mutes. The listener is attached only
     * when recognition is available; otherwise the new recognizer has no listener.
     */
    private fun resetSpeechRecognizer() {
        Timber.tag(SpeechRecognitionService::class.java.name).i("Speech recognizer Reset")
        if (speech != null) {
            try {
                speech?.stopListening()
                speech?.destroy()
                speech = null
            } catch (e: Exception) {
                Timber.tag("SPEECH_SERVICE").wtf(e)
            }
        }
        speech = SpeechRecognizer.createSpeechRecognizer(context)
        turnVolumeDown()
        if (SpeechRecognizer.isRecognitionAvailable(context))
            speech?.setRecognitionListener(this)
    }

    /**
     * Asks for English, free-form language and up to 5 alternative transcriptions; onResults scans
     * every alternative for the phrase.
     */
    private fun setRecogniserIntent() {
        recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en")

        recognizerIntent?.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )

        recognizerIntent?.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)
    }

    /**
     * Same teardown as stopListening, but it saves PAUSED and tracks no analytics event.
     */
    override fun pauseListening() {
        if (speech != null) {
            try {
                speech?.stopListening()
                speech?.destroy()
                speech = null
            } catch (e: Exception) {
                Timber.tag("SPEECH_SERVICE").wtf(e)
            }
        }
        Timber.tag(SpeechRecognitionService::class.java.name).i("Pause Listening")
        turnVolumeBackNormal()
        appContext.saveListeningState(SpeechRecognitionState.PAUSED)
    }

    override fun onBeginningOfSpeech() {
        Timber.tag(SpeechRecognitionService::class.java.name).i("onBeginningOfSpeech")
    }

    override fun onBufferReceived(buffer: ByteArray) {
    }

    /**
     * Mutes again here, because sounds made while the recognizer starts up and stops are what the
     * muting suppresses.
     */
    override fun onEndOfSpeech() {
        Timber.tag(SpeechRecognitionService::class.java.name).i("onEndOfSpeech")
        turnVolumeDown()
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onRmsChanged(rmsdB: Float) {
    }

    /**
     * Returns null on success or an ADTError. Each refusal below saves INACTIVE and restores the
     * volume that the first line turned down.
     */
    override fun startListening(): ADTError? {
        turnVolumeDown()
        Timber.tag(SpeechRecognitionService::class.java.name).i("Start listening")
        if (!permissionsService.isRecordAudioPermissionGranted()) {
            appContext.saveListeningState(SpeechRecognitionState.INACTIVE)
            turnVolumeBackNormal()
            return ADTError.PermissionsError(Manifest.permission.RECORD_AUDIO)
        }
        // Starting needs at least one non-empty phrase, either the test phrase or the activation
        // phrase.
        if (testingPhrase.isNullOrEmpty() && voiceActivationPhrase.isNullOrEmpty()) {
            appContext.saveListeningState(SpeechRecognitionState.INACTIVE)
            turnVolumeBackNormal()
            return ADTError.GenericError("You need to add a secret phrase to use this service.")
        }
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            appContext.saveListeningState(SpeechRecognitionState.INACTIVE)
            turnVolumeBackNormal()
            return ADTError.GenericError("Service not available, please make sure that the google app is enabled on your settings")
        }
        // ACTIVATE is saved before the recognizer starts, because onError and onResults restart
        // only while this state is saved.
        appContext.saveListeningState(SpeechRecognitionState.ACTIVATE)
        try {
            setRecogniserIntent()
            resetSpeechRecognizer()
            speech?.startListening(recognizerIntent)
        } catch (e : Exception) {
            return ADTError.GenericError(e.localizedMessage, e)
        }

        // Analytics is tracked only after the recognizer has started without throwing.
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ENABLE_VOICE_ACTIVATION))
        return null
    }

    /**
     * Saving INACTIVE here is what stops onError and onResults from restarting the recognizer.
     */
    override fun stopListening() {
        if (speech != null) {
            try {
                speech?.stopListening()
                speech?.destroy()
                speech = null
            } catch (e: Exception) {
                Timber.tag("SPEECH_SERVICE").wtf(e)
            }
        }
        appContext.saveListeningState(SpeechRecognitionState.INACTIVE)
        Timber.tag(SpeechRecognitionService::class.java.name).i("StopListening")
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.DISABLE_VOICE_ACTIVATION))
        turnVolumeBackNormal()
    }

    /**
     * Errors are always logged, but restarts happen only in the active state. RECOGNIZER_BUSY
     * waits 500 ms on the main looper and rechecks the state first. Every other error, including
     * no-match and speech timeout, restarts at once with a fresh recognizer, which keeps listening
     * continuous.
     */
    override fun onError(error: Int) {
        val errorText = getErrorText(error)
        Timber.tag(SpeechRecognitionService::class.java.name).i("SpeechError: $errorText")
        if (getState() != SpeechRecognitionState.ACTIVATE) return
        if (error == SpeechRecognizer.ERROR_RECOGNIZER_BUSY) {
            mHandler.postDelayed({
                if (getState() != SpeechRecognitionState.ACTIVATE) return@postDelayed
                resetSpeechRecognizer()
                setRecogniserIntent()
                speech?.startListening(recognizerIntent)
            }, 500)
        } else {
            resetSpeechRecognizer()
            setRecogniserIntent()
            speech?.startListening(recognizerIntent)
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {
        val data = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        Timber.tag(SpeechRecognitionService::class.java.name).i("Partial Results: $data")
    }

    override fun onReadyForSpeech(params: Bundle?) {
        Timber.tag(SpeechRecognitionService::class.java.name).i("Ready for Speech")
    }

    /**
     * Scans the alternatives in order and acts on the first one that contains a phrase, ignoring
     * case, so a phrase inside a longer utterance still triggers.
     */
    override fun onResults(results: Bundle) {
        val data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        Timber.tag(SpeechRecognitionService::class.java.name).i("SpeechResult: $data")

        if (data != null) {
            // Test-only mode: with no activation phrase set, only the test phrase is matched.
            if (testingPhrase != null && voiceActivationPhrase == null) {
                val phrase = testingPhrase
                val matchingString = if (phrase == null) null else data.firstOrNull { it.contains(phrase, ignoreCase = true) }
                if (matchingString != null) {
                    Timber.tag(SpeechRecognitionService::class.java.name).i("OnSecretPhraseRecognized: $matchingString")
                    onActionTriggered?.invoke(matchingString)
                    GlobalScope.launch {
                        actionStream.emit(Event(matchingString))
                    }

                }
            } else if (voiceActivationPhrase != null) {
                // With both phrases set, a candidate matches on either one. For example,
                // activation "help me" and test "hello" both match "please help me now".
                val phrase = testingPhrase
                val secondPhrase = voiceActivationPhrase
                val matchingString = if (phrase == null && secondPhrase == null) {
                    null
                } else if (phrase != null && secondPhrase != null) {
                    data.firstOrNull { item -> item.contains(secondPhrase, ignoreCase = true) || item.contains(phrase, ignoreCase = true) }
                } else {
                    // Here only one of the two phrases is set, and the candidate is matched
                    // against that one.
                    data.firstOrNull { item -> item.contains(secondPhrase ?: phrase ?: "", ignoreCase = true) }
                }

                if (matchingString != null) {
                    Timber.tag(SpeechRecognitionService::class.java.name).i("OnSecretPhraseRecognized: $matchingString")
                    onActionTriggered?.invoke(matchingString)
                    GlobalScope.launch {
                        actionStream.emit(Event(matchingString))
                    }
                }
            }
        }

        // Listening resumes whether or not a phrase matched. It reuses the existing recognizer and
        // intent rather than building new ones as onError does.
        if (getState() != SpeechRecognitionState.ACTIVATE) return

        turnVolumeDown()
        speech?.startListening(recognizerIntent)
    }

    /**
     * Produces text only for the log line in onError; codes not listed fall back to the last
     * message.
     */
    private fun getErrorText(errorCode: Int): String {
        return when (errorCode) {
            SpeechRecognizer.ERROR_AUDIO -> "Audio recording error"
            SpeechRecognizer.ERROR_CLIENT -> "Client side error"
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Insufficient permissions"
            SpeechRecognizer.ERROR_NETWORK -> "Network error"
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Network timeout"
            SpeechRecognizer.ERROR_NO_MATCH -> "No match"
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "RecognitionService busy"
            SpeechRecognizer.ERROR_SERVER -> "error from server"
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "No speech input"
            else -> "Didn't understand, please try again."
        }
    }
}
