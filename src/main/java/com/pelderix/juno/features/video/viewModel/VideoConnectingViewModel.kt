/*
 * Runs the video connecting screen by starting a connection from the stored conference token and
 * keeping a loading state and its title string resource in step. Navigation is handed to
 * VideoFlow.
 */
package com.pelderix.juno.features.video.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelderix.juno.R
import com.pelderix.juno.services.navigation.VideoFlow
import com.pelderix.juno.services.videoService.VideoService
import com.pelderix.sdk.sos.model.ADTStore

import timber.log.Timber

class VideoConnectingViewModel(
    val adtStore: ADTStore,
    private val videoFlow: VideoFlow,
    private val videoService: VideoService,
) : ViewModel() {
    companion object {
        private const val TAG = "VideoConnectingVM"
    }

    val loadingState = MutableLiveData(LoadingState.CONNECTING)

    val titleText = MutableLiveData(R.string.video_connecting)

    fun loadVideoSession() {
        // Connects only when the user, session, token, room name and user token are all non-null.
        // Otherwise nothing happens and no error is reported.
        val videoConferenceToken = adtStore.user?.videoSession?.videoConferenceToken
        videoConferenceToken?.run {
            roomName?.let { room ->
                userToken?.let { userToken ->
                    videoService.connect(userToken, room)
                }
            }
        }
    }

    fun openVideoRoom() {
        videoFlow.enterVideoSession()
    }

    fun updateLoadingState(state: LoadingState) {
        Timber.tag(TAG).d("updateLoadingState() called loadingState = $state")
        loadingState.value = state
        // The when covers every LoadingState, so a new state needs its own title here before this
        // compiles.
        titleText.value = when (state) {
            LoadingState.CONNECTING -> R.string.video_connecting
            LoadingState.RECONNECTING -> R.string.video_reconnecting
            LoadingState.ERROR -> R.string.video_connection_error
        }
    }

    fun onSetFinalError() {
        videoFlow.onFinalError()
    }

    enum class LoadingState {
        CONNECTING,
        RECONNECTING,
        ERROR
    }
}
