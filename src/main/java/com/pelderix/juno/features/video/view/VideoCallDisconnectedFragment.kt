package com.pelderix.juno.features.video.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.R
import com.pelderix.juno.databinding.VideoCallDisconnectedFragmentBinding
import com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel
import com.pelderix.juno.services.videoService.VideoService
import com.pelderix.juno.services.videoService.VideoState
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.adtsos.VideoSessionState
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.IncidentResolutionCodeCategory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class VideoCallDisconnectedFragment : Fragment() {

    companion object {
        private const val TAG = "VideoDisConnectedFrgmt"
    }

    private val viewModel: VideoCallDisconnectedViewModel by viewModel()
    private val adtStore: ADTStore by inject()
    private val videoService: VideoService by inject()

    /**
     * The binding is non-null only between onCreateView and onDestroyView.
     */
    private var binding: VideoCallDisconnectedFragmentBinding? = null

    /**
     * @param inflater LayoutInflater used to inflate the XML layout resources.
     * @param container Parent view group to which the fragment's UI will be attached.
     * @param savedInstanceState State saved from a previous instance of the fragment, which can be used to restore UI state.
     * @return View Root view for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.video_call_disconnected_fragment,
            container,
            false
        )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    /**
     * Sets up an observer for the video session state flow of the current user.
     *
     * While the fragment is at least started, each new video session state is mapped to the
     * agent availability posted to the ViewModel.
     *
     * @see VideoSessionState for information about possible video session state values.
     */
    private fun onSetObservers() {
        // If there is no user, video session or state flow, no collector starts and the agent
        // state keeps whatever value it already had.
        adtStore.user?.videoSession?.videoStateFlow?.let { videoStateFlow ->
            //React to new videoSession State when it is changed while this fragment is open
            lifecycleScope.launch {
                // Collection is cancelled when the fragment drops below STARTED and starts again
                // when it returns to STARTED.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    videoStateFlow.collectLatest { videoSessionState ->
                        when (videoSessionState) {
                            VideoSessionState.ACTIVE_AND_READY_TO_JOIN -> {
                                // postValue may be called off the main thread. If several values
                                // are posted before the main thread runs, observers see only the
                                // last one.
                                viewModel.videoAgentState.postValue(VideoCallDisconnectedViewModel.VideoAgentState.AGENT_AVAILABLE)
                            }

                            // States not listed here go to the else branch and leave the agent
                            // state unchanged.
                            VideoSessionState.ACTIVE_WAITING_FOR_SESSION_TOKEN,
                            VideoSessionState.ERRED,
                            VideoSessionState.COMPLETED,
                            VideoSessionState.STOPPED -> {
                                //agent is unavailable for video call
                                viewModel.videoAgentState.postValue(VideoCallDisconnectedViewModel.VideoAgentState.AGENT_UNAVAILABLE)
                            }

                            else -> {
                                //do nothing
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called immediately after the fragment's view hierarchy has been created.
     *
     * @param view The root view of the fragment's layout.
     * @param savedInstanceState If non-null, this fragment is being re-created from a previous saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after onCreateView has set the binding. Before onCreateView or after
        // onDestroyView every binding access here yields null and nothing changes.
        updateLayoutForSmallPhones()

        // Reset the video session status tick and set up observers in its callback
        adtStore.user?.videoSession?.resetStatusTick { onSetObservers() }

        //observe last video-conference-resolution-code to know when user has been ok'ed or emergency has been sent
        adtStore.user?.videoSession?.lastVideoConferenceResolutionCodeFlow?.let { lastVideoConferenceResolutionCodeFlow ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection is paused below STARTED, so a code emitted while stopped is handled
                // only if it is still delivered when collection restarts.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    lastVideoConferenceResolutionCodeFlow.collectLatest { resolutionCode ->
                        //act on the resolution code only when the video session is STOPPED, COMPLETED or ERRED
                        when (adtStore.user?.videoSession?.state) {
                            VideoSessionState.STOPPED,
                            VideoSessionState.COMPLETED,
                            VideoSessionState.ERRED -> {
                                // A null resolution code and a code with no category both fall
                                // into the null branch and are only logged.
                                when (resolutionCode?.mapToIncidentResolutionCodeCategory()) {
                                    IncidentResolutionCodeCategory.UserIsOk -> {
                                        Timber.tag(TAG).i("user is ok")
                                        viewModel.onUserOkResolution()
                                    }

                                    IncidentResolutionCodeCategory.EmergencyContacted -> {
                                        Timber.tag(TAG).i("emergency sent")
                                        viewModel.onEmergencyRequestedResolution()
                                    }

                                    IncidentResolutionCodeCategory.Error -> {
                                        Timber.tag(TAG).i("service not available")
                                        viewModel.serviceNotAvailable()
                                    }

                                    null -> {
                                        Timber.tag(TAG)
                                            .d("videoSession resolution code category is null")
                                    }
                                }
                            }

                            else -> {
                                Timber.tag(TAG)
                                    .d("videoSession?.state = ${adtStore.user?.videoSession?.state}")
                            }
                        }
                    }
                }
            }
        }

        // The observer is tied to the view lifecycle and is removed when the view is destroyed.
        // Only CONNECTED and ERROR call the ViewModel; the other states are just logged.
        videoService.state.observe(viewLifecycleOwner) { videoState ->
            when (videoState) {
                VideoState.CONNECTED -> {
                    Timber.tag(TAG).d("videoService.status = CONNECTED")
                    viewModel.openVideoRoom()
                }

                VideoState.CONNECTING -> {
                    Timber.tag(TAG).d("videoService.status = CONNECTING")
                }

                VideoState.RECONNECTING -> {
                    Timber.tag(TAG).d("videoService.status = RECONNECTING")
                }

                VideoState.DISCONNECTED -> {
                    Timber.tag(TAG).d("videoService.status = DISCONNECTED")
                }

                VideoState.ERROR -> {
                    Timber.tag(TAG).d("videoService.status = ERROR")
                    viewModel.onFinalError()
                }

                null -> {
                    Timber.tag(TAG).d("videoService.status = null")
                }
            }
        }
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     * Sets the status bar color to white.
     */
    override fun onResume() {
        super.onResume()
        // This is set in onResume so the color is applied again each time the fragment comes back
        // to the foreground.
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    /**
     * Called when the fragment's view hierarchy is being removed.
     * Clears the video session status tick callback and releases the binding.
     *
     * @see [Fragment.onDestroyView] for more information on fragment lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //stop the video session status tick callback
        adtStore.user?.videoSession?.resetStatusTick(null)
        // Clearing the binding stops the fragment from holding the destroyed view. This is why
        // every access uses a safe call.
        binding = null
    }

    /**
     * Updates the layout for small phone screens to accommodate differences in screen density.
     *
     * This function handles the layout adjustments for small phone screens by modifying the
     * margins of certain views when the screen density is low. It specifically adjusts the top and
     * left/right margins of the [ConstraintLayout.LayoutParams] of the relevant views.
     *
     * @see ConstraintLayout.LayoutParams for more information on how layout parameters work.
     */
    private fun updateLayoutForSmallPhones() {
        val density = resources.displayMetrics.density
        // A density of 1.5 or less covers screens up to hdpi, where 1dp is at most 1.5px.
        if (density <= 1.5f) {
            val params11 = binding?.disconnectedVideoCallImage?.layoutParams as ConstraintLayout.LayoutParams?
            params11?.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
            // Changing fields on the params alone does not trigger a new layout; assigning them
            // back does.
            binding?.disconnectedVideoCallImage?.layoutParams = params11

            val params = binding?.textViewDescription3?.layoutParams as ConstraintLayout.LayoutParams?
            params?.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
            params?.leftMargin = resources.getDimension(R.dimen.margin_16).toInt()
            params?.rightMargin = resources.getDimension(R.dimen.margin_16).toInt()
            binding?.textViewDescription3?.layoutParams = params

            val params2 = binding?.buttonResumeVideoCall?.layoutParams as ConstraintLayout.LayoutParams?
            params2?.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.buttonResumeVideoCall?.layoutParams = params2
        }
    }
}
