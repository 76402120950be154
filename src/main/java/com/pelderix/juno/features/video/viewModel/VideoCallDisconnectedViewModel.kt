/*
 * Backs the screen shown after a video call drops. Resume reconnects to the stored session's room
 * when permissions allow it, and every other action forwards to VideoFlow navigation.
 */
package com.pelderix.juno.features.video.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.VideoFlow
import com.pelderix.juno.services.videoService.VideoService
import com.pelderix.sdk.sos.model.ADTStore

class VideoCallDisconnectedViewModel(
    var adtStore: ADTStore,
    var videoService: VideoService,
    private val videoFlow: VideoFlow,
    private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    enum class VideoAgentState {
        AGENT_AVAILABLE,
        AGENT_UNAVAILABLE
    }

    /**
     * Starts as AGENT_UNAVAILABLE, and no method here changes it.
     */
    var videoAgentState = MutableLiveData(VideoAgentState.AGENT_UNAVAILABLE)


    // Resume button click listener
    fun onResumeVideoCallClicked() {
        val hasPermissions = videoService.isCameraAndMicrophonePermissionGranted
        // Without permissions the flow goes to the permission screen with false and never tries to
        // connect.
        if (!hasPermissions) {
            videoFlow.videoPermissions(false)
            return
        }
        // connect runs only when the token object, roomName and userToken are all non-null;
        // otherwise the click does nothing.
        adtStore.user?.videoSession?.videoConferenceToken?.apply {
            roomName?.let { roomName ->
                userToken?.let { token ->
                    videoService.connect(token, roomName)
                }
            }
        }
    }

    fun openVideoRoom() {
        // Only records the resume event and enters the session; it does not call connect itself.
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.RESUME_VIDEO_CALL))
        videoFlow.enterVideoSession()
    }

    fun onEmergencyRequestedResolution() {
        videoFlow.sendHelp()
    }

    fun onFinalError() {
        videoFlow.onFinalError()
    }

    fun onUserOkResolution() {
        videoFlow.everythingIsOk()
    }

    fun serviceNotAvailable() {
        videoFlow.serviceNotAvailable()
    }
}
