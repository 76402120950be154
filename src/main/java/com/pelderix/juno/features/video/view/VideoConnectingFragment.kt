package com.pelderix.juno.features.video.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.R
import com.pelderix.juno.databinding.VideoConnectingFragmentBinding
import com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel
import com.pelderix.juno.features.video.viewModel.VideoConnectingViewModel.LoadingState
import com.pelderix.juno.services.navigation.VideoFlow
import com.pelderix.juno.services.videoService.VideoService
import com.pelderix.juno.services.videoService.VideoState
import com.pelderix.juno.util.SimpleAnimatorListener
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.adtsos.VideoSessionState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@SuppressLint("LogNotTimber")
class VideoConnectingFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so that late
     * calls do nothing.
     */
    private var binding: VideoConnectingFragmentBinding? = null

    internal val viewModel: VideoConnectingViewModel by viewModel()
    internal val videoService: VideoService by inject()
    private val videoFlow: VideoFlow by inject()

    // One observer instance, so registering it again for the same view adds nothing.
    private val serviceStateObserver: Observer<VideoState?> by lazy { videoServiceStateObserver() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.video_connecting_fragment, container, false
        )
        binding?.viewModel = viewModel

        // Lets bindings in the layout observe LiveData from the view model.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While connecting, playback is limited to frames 0–32; finishLoadingAnimation later
        // widens the range to end at frame 100 so the remainder plays before the room opens.
        binding?.progressbar?.setMinAndMaxFrame(0, 32)
        // A missing argument counts as connecting, so this screen starts the session unless told
        // otherwise.
        val isConnecting = arguments?.getBoolean("IS_CONNECTING_ARGS_KEY") ?: true

        // monitor the state of the user's video session
        viewModel.adtStore.user?.videoSession?.videoStateFlow?.let { videoStateFlow ->
            // launch a coroutine in this lifecycleScope
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle() is a suspending function that will execute this block every time
                // the Lifecycle is in the STARTED state, and will suspend the coroutine as soon as
                // the Lifecycle is in the STOPPED state again. This is important because you have to
                // collect flows in Android components - since flows follow the producer-consumer
                // pattern: a producer emits data (to update the UI) when the screen is visible, but
                // when the screen is not visible any more, the consumer won't display that information
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest drops the handling of a state as soon as a newer one arrives,
                    // so only the latest session state drives the UI.
                    videoStateFlow.collectLatest { videoSessionState ->
                        when (videoSessionState) {
                            // A null session state is only logged and leaves the loading state as
                            // it is.
                            null -> {
                                // adtSDK manages this state, we just monitor it
                                Timber.tag(TAG).d("adtStore.user?.videoSession = null")
                            }

                            VideoSessionState.IDLE -> {
                                // adtSDK manages this state, we just monitor it
                                Timber.tag(TAG).d("adtStore.user?.videoSession = IDLE")
                                // set loading view for IDLE state
                                viewModel.updateLoadingState(LoadingState.CONNECTING)
                            }

                            VideoSessionState.ACTIVE_WAITING_FOR_SESSION_TOKEN -> {
                                // adtSDK manages this state, we just monitor it
                                Timber.tag(TAG).d("adtStore.user?.videoSession = ACTIVE_WAITING_FOR_SESSION_TOKEN")
                                // set loading view for ACTIVE_WAITING_FOR_SESSION_TOKEN state
                                viewModel.updateLoadingState(LoadingState.CONNECTING)
                            }

                            VideoSessionState.ACTIVE_AND_READY_TO_JOIN -> {
                                // adtSDK manages this state, we just monitor it
                                Timber.tag(TAG).d("adtStore.user?.videoSession = ACTIVE_AND_READY_TO_JOIN")

                                // if connecting to video room
                                if (isConnecting) {
                                    // start loading animation as we are now connecting
                                    viewModel.updateLoadingState(LoadingState.CONNECTING)

                                    // connect to the video room
                                    viewModel.loadVideoSession()
                                }

                                // observe video service state
                                videoService.state.observe(
                                    viewLifecycleOwner, serviceStateObserver,
                                )
                            }

                            VideoSessionState.PENDING -> {
                                // adtSDK manages this state, we just monitor it
                                Timber.tag(TAG).d("adtStore.user?.videoSession = PENDING")
                                // set loading view for PENDING state
                                viewModel.updateLoadingState(LoadingState.CONNECTING)
                            }

                            // ERRED, COMPLETED and STOPPED all end on the same final error.
                            VideoSessionState.ERRED -> {
                                // adtSDK manages this state, we just monitor it
                                Timber.tag(TAG).d("adtStore.user?.videoSession = ERRED")
                                // show error to user
                                viewModel.onSetFinalError()
                            }

                            VideoSessionState.COMPLETED -> {
                                // adtSDK manages this state, we just monitor it
                                Timber.tag(TAG).d("adtStore.user?.videoSession = COMPLETED")
                                // show error to user
                                viewModel.onSetFinalError()
                            }

                            VideoSessionState.STOPPED -> {
                                // adtSDK manages this state, we just monitor it
                                Timber.tag(TAG).d("adtStore.user?.videoSession = STOPPED")
                                // show error to user
                                viewModel.onSetFinalError()
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new Observer, so every registration is a separate observer.
     */
    fun videoServiceStateObserver(): Observer<VideoState?> = Observer { state ->
        when (state) {
            null -> {
                Timber.tag(TAG).d("videoService.status = null")
            }

            VideoState.CONNECTING -> {
                Timber.tag(TAG).d("videoService.status = CONNECTING")
                // set loading view for CONNECTING state
                viewModel.updateLoadingState(LoadingState.CONNECTING)
            }

            // CONNECTED keeps the CONNECTING loading state while the rest of the animation plays;
            // the room opens only when that animation ends.
            VideoState.CONNECTED -> {
                Timber.tag(TAG).d("videoService.status = CONNECTED")
                viewModel.updateLoadingState(LoadingState.CONNECTING)
                finishLoadingAnimation()
            }

            // DISCONNECTED is only logged, and the current loading view stays.
            VideoState.DISCONNECTED -> {
                Timber.tag(TAG).d("videoService.status = DISCONNECTED")
            }

            VideoState.RECONNECTING -> {
                Timber.tag(TAG).d("videoService.status = RECONNECTING")
                // set loading view for RECONNECTING state
                viewModel.updateLoadingState(LoadingState.RECONNECTING)
            }

            VideoState.ERROR -> {
                Timber.tag(TAG).d("videoService.status = ERROR")
                // show error to user
                viewModel.onSetFinalError()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // This is checked on every resume, so if permissions are revoked while away, the user is
        // sent to the permissions step on return.
        if (!videoService.isCameraAndMicrophonePermissionGranted) {
            videoFlow.videoPermissions(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the destroyed view hierarchy from being held by the
        // fragment.
        binding = null
    }

    companion object {
        private const val TAG = "VideoConnectingFragment"
    }

    private fun finishLoadingAnimation() {
        binding?.progressbar?.let { progressbar ->
            // play the rest of the animation once, then open the video room
            progressbar.setMinAndMaxFrame(
                binding?.progressbar?.frame ?: 0,
                100,
            )
            // With no repeats the animation plays once and reaches its end, which is what triggers
            // openVideoRoom below.
            progressbar.repeatCount = 0
            progressbar.addAnimatorListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animator: Animator, isReversed: Boolean) {
                    super.onAnimationEnd(animator, isReversed)
                    viewModel.openVideoRoom()
                }
            })
        }
    }
}
