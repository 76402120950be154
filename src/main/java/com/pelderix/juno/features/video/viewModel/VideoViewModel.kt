/*
 * Holds the video call screen's state as LiveData, including connection state, camera mirroring,
 * audio picker visibility and which video fills the thumbnail. Button handlers either act on
 * VideoService or invoke optional callbacks that the view assigns to show or dismiss the recording
 * and end-call dialogs. A callback left null makes its button a no-op. Each navigation method
 * disconnects the video service before telling VideoFlow which step comes next.
 */
package com.pelderix.juno.features.video.viewModel

import android.annotation.SuppressLint
import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.services.navigation.VideoFlow
import com.pelderix.juno.services.videoService.VideoService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class VideoViewModel(
    private val videoFlow: VideoFlow,
    val videoService: VideoService
) : ViewModel() {
    enum class VideoConnectionState {
        AGENT_CONNECTING,
        AGENT_ONLINE,
        AGENT_ON_BACKGROUND
    }

    // Video Connection <---------->
    var videoConnectionState = MutableLiveData(VideoConnectionState.AGENT_CONNECTING)
    /**
     * The service is asked with true for the initial value and with false after every camera flip.
     */
    var shouldMirrorVideoSource = MutableLiveData(videoService.shouldMirrorVideoSource(true))
    var isAudioDevicePickerVisible = MutableLiveData<Boolean>(false)
    var isThumbnailVideoActive = MutableLiveData(true)
    /**
     * Holds the thumbnail state saved by saveVideoViewSizeAndMinimize, for restoreVideoViewSize to
     * post back later.
     */
    private var isThumbnailVideoActiveWhenAgentOnBackground = true

    /**
     * Set to true only by the hang-up handler and never reset here.
     */
    var didUserDisconnected = false

    // Recording Dialog <---------->
    var onShowRecordingDialog: (() -> Unit)? = null
    var onDismissRecordingDialog: (() -> Unit)? = null

    // EndCall Dialog <---------->
    var onShowEndCallDialog: (() -> Unit)? = null
    var onDismissEndCallDialog: (() -> Unit)? = null

    var onFocusOnAudioDevices: (() -> Unit)? = null

    // Video Connection Methods <---------->
    fun showDevicePicker() {
        // The picker is shown only on SDK levels up to R. On newer devices the call does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            isAudioDevicePickerVisible.postValue(true)
            onFocusOnAudioDevices?.invoke()
        }
    }

    // Recording Dialog Controls <---------->
    fun onEndCallClicked() {
        onShowEndCallDialog?.invoke()
    }

    fun onRecordingClicked() {
        onShowRecordingDialog?.invoke()
    }

    fun onRecordingDialogCloseClicked() {
        onDismissRecordingDialog?.invoke()
    }

    // EndCall Dialog Controls <---------->
    fun onEndCallDialogCloseClicked() {
        onDismissEndCallDialog?.invoke()
    }

    fun onEndCallDialogReturnClicked() {
        onDismissEndCallDialog?.invoke()
    }

    fun onEndCallDialogHangUpClicked() {
        didUserDisconnected = true
        onDismissEndCallDialog?.invoke()
        // Disconnect runs on the IO dispatcher inside viewModelScope, so it is cancelled if the
        // ViewModel is cleared first. The navigation methods below instead disconnect on the
        // calling thread.
        viewModelScope.launch(Dispatchers.IO) { videoService.disconnect() }
    }

    fun onMuteClicked() {
        videoService.muteAudioInput()
    }

    fun onFlipCamera() {
        videoService.switchCamera()
        // Assigns with value, so this must run on the main thread.
        shouldMirrorVideoSource.value = videoService.shouldMirrorVideoSource(false)
    }

    fun onCallDisconnected() {
        videoFlow.callDisconnected()
    }


    // Agent Connection Controls
    fun updateVideoConnectionState(state: VideoConnectionState) {
        // postValue lets this be called from any thread; the observers see the new state later on
        // the main thread.
        videoConnectionState.postValue(state)
    }

    fun onReconnect() {
        videoFlow.loadingVideoCredentials(false)
    }

    // Navigation
    fun openVideoRoom() {
        videoService.disconnect()
        videoFlow.enterVideoSession()
    }

    fun onEmergencyRequestedResolution() {
        videoService.disconnect()
        videoFlow.sendHelp()
    }

    fun onUserOkResolution() {
        videoService.disconnect()
        videoFlow.everythingIsOk()
    }

    fun onFinalError() {
        videoService.disconnect()
        videoFlow.onFinalError()
    }

    fun onServiceNotAvailable() {
        videoService.disconnect()
        videoFlow.serviceNotAvailable()
    }

    fun onSwapVideoClicked() {
        // Flips the current value; if the value were null it would stay null.
        isThumbnailVideoActive.value = isThumbnailVideoActive.value?.not()
    }

    fun saveVideoViewSizeAndMinimize() {
        // Cache the last video view state to restore it when necessary
        isThumbnailVideoActiveWhenAgentOnBackground = isThumbnailVideoActive.value!!
        // If the full view was active, false is cached and true is posted. restoreVideoViewSize
        // then posts false again. A thumbnail that is already active stays as it is.
        if (!isThumbnailVideoActive.value!!) {
            minimizeVideo()
        }
    }

    fun minimizeVideo() {
        // postValue is asynchronous, so reading isThumbnailVideoActive.value right after this call
        // may still return the old value.
        isThumbnailVideoActive.postValue(true)
    }

    fun restoreVideoViewSize() {
        isThumbnailVideoActive.postValue(isThumbnailVideoActiveWhenAgentOnBackground)
    }


    companion object {
        private const val TAG = "VideoViewModel"
    }
}
