/*
 * Starts a video session once both camera and record-audio permissions are known to be granted.
 * The view reports permission results through permissionsState and supplies
 * onRequestCameraAndRecordAudioPermissions. onStartVideoCall either asks for permissions through
 * that callback or calls requestVideo. requestVideo calls sos.startVideoSessionAsync in
 * viewModelScope. On success it stores the session state, pauses speech recognition and navigates.
 * On failure it re-enables the start button and logs the error.
 */
package com.pelderix.juno.features.video.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.VideoFlow
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("LogNotTimber")
class StartVideoViewModel(
    private val videoFlow: VideoFlow,
    private val sos: SOS,
    private val appRepo: AppContext,
    private val speechRecognitionService: SpeechRecognitionService,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val adtStore: ADTStore

) : ViewModel() {

    companion object {
        private const val TAG = "StartVideoViewModel"
    }
    /**
     * Set by the view; if it is still null, tapping start without both permissions does nothing.
     */
    var onRequestCameraAndRecordAudioPermissions: (() -> Unit)? = null

    var isCameraGranted: Boolean = false
    var isRecordAudioGranted: Boolean = false
    /**
     * Goes false when a request starts so the button cannot send a second one, and only a failure
     * turns it back on.
     */
    var enableStartVideoCallButton = MutableLiveData(true)

    fun onCloseClicked() {
        videoFlow.back()
    }

    fun onStartVideoCall() {
        // Both flags start false, so before permissionsState has run, the first tap always goes to
        // the permission callback.
        if (isCameraGranted && isRecordAudioGranted) {
            enableStartVideoCallButton.value = false
            requestVideo()
        } else {
            onRequestCameraAndRecordAudioPermissions?.invoke()
        }
    }

    private fun requestVideo() {

        (adtStore.user?.kochavaId)?.let { kochavaId ->

            analyticsServiceContainer.track(AnalyticsEvent.SubVideoMonitor(user = kochavaId))
        }

        viewModelScope.launch {
            when (val result = sos.startVideoSessionAsync()) {
                is ADTResult.Success -> {
                    appRepo.saveEventId(result.value)
                    appRepo.saveUserDismissedResolutionForVideo(false)
                    appRepo.saveDidUserConnectedToRoom(false)

                    analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.START_VIDEO_CALL))

                    // Listening is paused only in the ACTIVATE state, and nothing here resumes it.
                    if (speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE) {
                        speechRecognitionService.pauseListening()
                    }
                    navigateToVideo()
                }

                is ADTResult.Failure -> {
                    // Re-enabling lets the user retry after the request has failed.
                    enableStartVideoCallButton.value = true
                    Timber.tag(StartVideoViewModel::class.java.simpleName)
                        .i(result.error.message ?: "Unknown error starting video session")
                }
            }
        }
    }

    private fun navigateToVideo() {
        videoFlow.loadingVideoCredentials(true)
    }

    /**
     * When both permissions are granted, the video starts at once without a second tap. Example:
     * hasCamera=true, hasRecordAudio=false, shouldShowRecordAudioRationale=true leads to
     * videoPermissions(true). If a permission is missing and neither rationale is set, nothing
     * happens.
     */
    fun permissionsState(
        hasCamera: Boolean,
        shouldShowCameraRationale: Boolean,
        hasRecordAudio: Boolean,
        shouldShowRecordAudioRationale: Boolean
    ) {
        isCameraGranted = hasCamera
        isRecordAudioGranted = hasRecordAudio

        if (hasCamera && hasRecordAudio) {
            enableStartVideoCallButton.value = false
            requestVideo()
        } else if (shouldShowCameraRationale || shouldShowRecordAudioRationale) {
            videoFlow.videoPermissions(true)
        }
    }
}
