/*
 * Handles the voice activation toggle, which starts or stops listening in SpeechRecognitionService
 * depending on the service's current state, records the matching analytics event and returns to
 * the previous screen. Starting needs a saved phrase in the user profile; without one the user is
 * sent to phrase setup instead. Errors from starting reach the host through onShowErrorDialog, and
 * permission results arrive through setState.
 */
package com.pelderix.juno.features.voiceActivation.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.juno.util.RateMyApp
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore

class VoiceActivationSwitchViewModel(
    private val speechRecognitionService: SpeechRecognitionService,
    private val coordinator: NavCoordinator,
    private val adtStore: ADTStore,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val rateMyApp: RateMyApp
) : ViewModel() {

    var onShowErrorDialog: ((message: String) -> Unit)? = null

    /**
     * Read from the service on every access, so each check sees its current state rather than a
     * cached value.
     */
    val speechState: SpeechRecognitionState
        get() = speechRecognitionService.getState()

    fun onCloseClicked() {
        coordinator.back()
    }

    fun onActionVoiceActivationClicked() {
        // Any state other than ACTIVATE counts as off, so the click turns listening on.
        if (speechState != SpeechRecognitionState.ACTIVATE) {
            val voiceActivationPhrase = adtStore.user?.userProfile?.voiceActivationPhrase
            if (voiceActivationPhrase == null) {
                coordinator.setUpVoiceActivationPhrase()
            } else {
                // A non-null return is an error shown through the dialog callback; the ON event is
                // still tracked and navigation still happens afterward.
                val error = speechRecognitionService.startListening()
                error?.let {
                    handleError(error)
                }
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.VOICE_ACTIVATION_TOGGLED_ON
                    )
                )
                coordinator.back()
            }
        } else {
            speechRecognitionService.stopListening()
            analyticsServiceContainer.track(
                AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.VOICE_ACTIVATION_TOGGLED_OFF
                )
            )
            coordinator.back()
            // Turning listening off also counts toward the RateMyApp voice activation session.
            rateMyApp.updateVoiceActivationSession()
        }
    }

    fun onActivationSettingsClicked() {
        coordinator.voiceActivationSettings()
    }

    fun handleError(error: ADTError) {
        // Falls back to a fixed text when the error has no message; nothing is shown if the host
        // never set the callback.
        onShowErrorDialog?.invoke(error.message ?: "Unknown message")
    }

    fun setState(granted: Boolean, shouldShowRationale: Boolean) {
        if (shouldShowRationale || !granted) {
            coordinator.recordAudioPermissionDenied()
        }
    }
}
