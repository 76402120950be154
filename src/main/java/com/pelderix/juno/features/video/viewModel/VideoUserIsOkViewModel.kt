/*
 * Handles the end of the countdown shown after the user reports being OK. It marks the video
 * resolution as dismissed, resumes speech recognition if it was paused, and opens the dashboard.
 * This is the same closing sequence the unavailable-service screen uses.
 */
package com.pelderix.juno.features.video.viewModel

import androidx.lifecycle.ViewModel

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState

class VideoUserIsOkViewModel(
    var coordinator: NavCoordinator,
    var appContext: AppContext,
    private val speechRecognitionService: SpeechRecognitionService
) : ViewModel() {

    fun onCountdownFinished() {
        appContext.saveUserDismissedResolutionForVideo(true)
        // Listening is restarted only when recognition is PAUSED.
        if (speechRecognitionService.getState() == SpeechRecognitionState.PAUSED) {
            speechRecognitionService.startListening()
        }
        coordinator.startDashboard()
    }
}
