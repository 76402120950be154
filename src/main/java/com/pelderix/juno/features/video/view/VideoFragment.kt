/*
 * Runs the screen side of a live video call with an agent. It inflates a data-bound layout and
 * gives VideoViewModel function references for dialogs and focus. It then turns VideoService
 * LiveData (call state, agent state from the data track, audio devices and remote audio level)
 * into view-model updates and view changes. The view model's videoConnectionState in turn drives
 * the agent animations and the video size, and isThumbnailVideoActive decides which view shows the
 * local video. A resolution-code flow from the user's video session is collected while the view is
 * started, and it is acted on only after the session has ended. Camera and microphone permissions
 * are checked when the view is created, and lifecycle callbacks pause, resume or disconnect the
 * video share.
 */
package com.pelderix.juno.features.video.view

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelderix.juno.R
import com.pelderix.juno.databinding.VideoFragmentBinding
import com.pelderix.juno.features.video.adapters.AudioDevicesAdapter
import com.pelderix.juno.features.video.viewModel.VideoViewModel
import com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState.AGENT_CONNECTING
import com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState.AGENT_ONLINE
import com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState.AGENT_ON_BACKGROUND
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.videoService.VideoAgentState.AGENT_BACKGROUND
import com.pelderix.juno.services.videoService.VideoAgentState.AGENT_JOINING
import com.pelderix.juno.services.videoService.VideoAgentState.AGENT_LIVE
import com.pelderix.juno.services.videoService.VideoService
import com.pelderix.juno.services.videoService.VideoState
import com.pelderix.juno.util.readViewAfter
import com.pelderix.juno.util.setFocus
import com.pelderix.juno.util.applyAgentAnimation
import com.pelderix.juno.util.applyAlphaAnimation
import com.pelderix.juno.util.reverseAgentAnimation
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.ZoomAnimation
import com.pelderix.juno.util.dialogs.ConfirmationBottomSheet
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.sdk.sos.adtsos.VideoSessionState
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.IncidentResolutionCodeCategory
import com.pelderix.sdk.sos.utils.PermissionResult
import com.pelderix.sdk.sos.utils.PermissionsService
import com.twilio.audioswitch.AudioDevice

import kotlin.math.min

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import tvi.webrtc.VideoSink

@SuppressLint("LogNotTimber")
class VideoFragment : Fragment() {

    companion object {
        private const val TAG = "VideoFragment"
    }

    internal val viewModel: VideoViewModel by viewModel()
    /**
     * Koin resolves these lazily, on first access, not when the fragment is constructed.
     */
    private val videoService: VideoService by inject()
    private val appRepo: AppContext by inject()
    private val adtStore: ADTStore by inject()
    private val permissionsService: PermissionsService by inject()
    private val navigator: Navigator by inject()

    /**
     * Holds the view that receives the local camera track. It is assigned only in the
     * isThumbnailVideoActive observer, so reading it before that observer's first emission throws.
     */
    private lateinit var localVideoView: VideoSink

    /**
     * Nullable because onDestroyView clears it. Every later access goes through binding?., so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: VideoFragmentBinding? = null
    /**
     * Holds the most recently shown sheet so the matching dismiss callback from the view model can
     * close it.
     */
    private var recordingDialog: ConfirmationBottomSheet? = null
    private var endCallDialog: ConfirmationBottomSheet? = null
    private var audioDeviceAdapter: AudioDevicesAdapter? = null
    /**
     * Records whether the background agent animation is applied. Entering and leaving the
     * background state therefore each run their animation and size change once, however often the
     * same state is emitted.
     */
    private var isAgentOnBackground: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.video_fragment,
                container, false)

        // The view model has no views, so it calls back into the fragment through these references
        // to show or dismiss dialogs and to move focus.
        viewModel.onShowRecordingDialog = ::onShowRecordingDialog
        viewModel.onDismissRecordingDialog = ::onDismissRecordingDialog

        viewModel.onShowEndCallDialog = ::onShowEndCallDialog
        viewModel.onDismissEndCallDialog = ::onDismissEndCallDialog

        viewModel.onFocusOnAudioDevices = ::onFocusOnAudioDevices

        binding?.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData expressions in the layout update the views.
        binding?.lifecycleOwner = this

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adjusts layout params before the observers and initializeUI start using the views.
        updateLayoutForSmallPhones()

        navigator.activity = activity

        // When the thumbnail is active, local video goes to the small card and the full view zooms
        // out. Otherwise it goes to the full view. Calling connectVideoView after every switch
        // moves the track to whichever view is now current.
        viewModel.isThumbnailVideoActive.observe(viewLifecycleOwner) { thumbnailActive ->
            binding?.let { binding ->
                if (thumbnailActive) {
                    localVideoView = binding.thumbnailVideoView
                    ZoomAnimation.zoomOut(binding.thumbnailVideoViewCard, binding.fullVideoView)
                } else {
                    localVideoView = binding.fullVideoView
                    ZoomAnimation.zoomIn(binding.thumbnailVideoViewCard, binding.fullVideoView, binding.expandedVideoViewContainer)
                }
                videoService.connectVideoView(localVideoView)
            }
        }

        checkPermissions()

        initializeUI()

        // A null message or a null agent state counts as connecting. The UI stays in the
        // connecting state until the data track reports live or background.
        videoService.dataTrackMessage.observe(viewLifecycleOwner) {
            when(it?.agentState) {
                AGENT_JOINING, null -> {
                    viewModel.updateVideoConnectionState(AGENT_CONNECTING)
                }

                AGENT_LIVE -> {
                    viewModel.updateVideoConnectionState(AGENT_ONLINE)
                }

                AGENT_BACKGROUND -> {
                    viewModel.updateVideoConnectionState(AGENT_ON_BACKGROUND)
                }
            }
        }

        // Only DISCONNECTED and RECONNECTING reach the view model, and every other state is just
        // logged. A null state ends the call if either permission is missing. For example, null
        // state with camera denied and microphone granted calls onCallDisconnected.
        videoService.state.observe(viewLifecycleOwner) {
            Timber.tag(TAG).i("videoState = $it")
            when (it) {
                VideoState.DISCONNECTED -> viewModel.onCallDisconnected()
                VideoState.RECONNECTING -> viewModel.onReconnect()
                null -> {
                    if (!permissionsService.isRecordAudioPermissionGranted() || !permissionsService.isCameraPermissionGranted()) {
                        viewModel.onCallDisconnected()
                    }
                }
                else -> {}
            }
        }

        // Connecting undoes any background animation and minimizes the video. Background applies
        // the animation and saves the current size before minimizing, but only on the first
        // emission. Online restores the size only when it follows background, so going straight
        // from connecting to live leaves the minimized size in place.
        viewModel.videoConnectionState.observe(viewLifecycleOwner) {
            Timber.tag(TAG).i("videoConnectionState =  ${it.name}")
            when (it) {
                AGENT_CONNECTING -> {
                    reverseAnimationIfAgentOnBackground()
                    viewModel.minimizeVideo()
                }
                AGENT_ON_BACKGROUND -> {
                    if (!isAgentOnBackground) {
                        // If the binding is already gone, the flag stays false, but the size is
                        // still saved and minimized.
                        binding?.let { binding ->
                            applyAgentAnimation(binding.imageViewAgent, binding.imageViewMicOff)
                            isAgentOnBackground = true
                        }
                        viewModel.saveVideoViewSizeAndMinimize()
                    }
                }
                AGENT_ONLINE -> {
                    if (isAgentOnBackground) {
                        viewModel.restoreVideoViewSize()
                        reverseAnimationIfAgentOnBackground()
                    }

                }
            }
        }

        // Device lists go into the adapter that initializeUI created before this observer was
        // registered.
        videoService.availableAudioDevices.observe(viewLifecycleOwner) { devices ->
            audioDeviceAdapter?.update(devices)
        }

        // If there is no user, session or flow, nothing is collected.
        adtStore.user?.videoSession?.lastVideoConferenceResolutionCodeFlow?.let { flow ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the view is at least STARTED and restarts when it
                // returns. collectLatest cancels work on an older code when a newer one arrives.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collectLatest { code ->
                        val sessionState = adtStore.user?.videoSession?.state
                        // A code is acted on only once the session has stopped, completed or
                        // erred. In any other state, only the state name is logged.
                        if (
                            sessionState == VideoSessionState.STOPPED ||
                            sessionState == VideoSessionState.COMPLETED ||
                            sessionState == VideoSessionState.ERRED
                        ) {
                            when (code?.mapToIncidentResolutionCodeCategory()) {
                                null -> Timber.tag(TAG).d("videoSession resolution code category is null")
                                IncidentResolutionCodeCategory.UserIsOk -> {
                                    Timber.tag(TAG).i("user is ok")
                                    viewModel.onUserOkResolution()
                                }
                                IncidentResolutionCodeCategory.EmergencyContacted -> {
                                    Timber.tag(TAG).i("emergency sent")
                                    viewModel.onEmergencyRequestedResolution()
                                }
                                IncidentResolutionCodeCategory.Error -> {
                                    Timber.tag(TAG).i("error")
                                    viewModel.onServiceNotAvailable()
                                }
                            }
                        } else {
                            Timber.tag(TAG).i("incidentResolutionCode = ${adtStore.user?.videoSession?.state?.name}")
                        }
                    }
                }
            }
        }

        videoService.remoteParticipantAudioLevel.observe(viewLifecycleOwner) { audioLevel ->
            audioLevel?.let {
                var scaleValue = 1.3f
                val maxSize = 5000
                // Scale grows linearly from 1.3 and caps at 2.6 because the level is clamped to
                // 5000. For example, level 2500 gives 1.3 + 0.5 × 1.3 = 1.95, and level 8000 is
                // clamped to 5000, giving 2.6.
                scaleValue += (min(it, maxSize) / maxSize.toFloat()) * 1.3f
                binding?.let { binding ->
                    binding.imageViewAnimation.animate().scaleX(scaleValue).scaleY(scaleValue).duration = 250
                }
            }
        }

        // Both views get the same flag, so switching between the thumbnail and the full view keeps
        // the same orientation.
        viewModel.shouldMirrorVideoSource.observe(viewLifecycleOwner) { shouldMirror ->
            binding?.thumbnailVideoView?.setMirror(shouldMirror)
            binding?.fullVideoView?.setMirror(shouldMirror)
        }

        // Recorded each time the view is created, regardless of the call state.
        appRepo.saveDidUserConnectedToRoom(true)
    }

    private fun initializeUI() {
        binding?.thumbnailVideoContainer.readViewAfter(binding?.recordPillContainer)

        // The adapter starts empty and is filled by the availableAudioDevices observer. Tapping a
        // device calls onAudioDeviceSelected.
        with (AudioDevicesAdapter(emptyList(), videoService, ::onAudioDeviceSelected)) {
            audioDeviceAdapter = this
            binding?.recyclerViewAudioDevices?.adapter = this
        }
        binding?.recyclerViewAudioDevices?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        val transition = binding?.container?.layoutTransition
        // Children that are removed or hidden in the container vanish without the disappearing
        // animation, while the other transition types stay enabled.
        transition?.disableTransitionType(LayoutTransition.DISAPPEARING)
        binding?.container?.layoutTransition = transition

        // Pulses the recording dot between full and 0.3 alpha.
        binding?.redDot?.let { redDot ->
            redDot.applyAlphaAnimation(1.0f, 0.3f)
        }
    }

    override fun onPause() {
        super.onPause()
        // While reconnecting, the share is left as it is rather than paused.
        if (videoService.state.value != VideoState.RECONNECTING) {
            videoService.pauseVideoShare()
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // Resumes unconditionally, including after a pause that was skipped because of
        // reconnecting.
        videoService.resumeVideoShare()
    }

    override fun onDestroy() {
        // If the fragment is destroyed mid-reconnect, the connection is not torn down here.
        if (videoService.state.value != VideoState.RECONNECTING) {
            videoService.disconnect()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the fragment itself may outlive its view.
        binding = null
    }

    private fun onAudioDeviceSelected(audioDevice: AudioDevice) {
        videoService.changeAudioDevice(audioDevice)
        // postValue hides the picker through the view model. Focus then goes back to the button
        // that opened it.
        viewModel.isAudioDevicePickerVisible.postValue(false)
        /*
         * Focus on the audio source button to point back to it
         */
        binding?.audioSourceButton?.let { audioSourcePickerButton ->
            audioSourcePickerButton.setFocus()
        }
    }

    private fun updateLayoutForSmallPhones() {
        val scale = resources.displayMetrics.density
        val dpWidth = scale
        // Only the display density is compared. A density of 1.5 takes this branch, and 2.0 keeps
        // the XML layout unchanged.
        if (dpWidth <= 1.5f) { //small phones
            var params = binding?.imageViewAgent?.layoutParams as ConstraintLayout.LayoutParams?
            params?.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.imageViewAgent?.layoutParams = params

            params = binding?.endCallButton?.layoutParams as ConstraintLayout.LayoutParams?
            params?.topMargin = resources.getDimension(R.dimen.margin_16).toInt()
            binding?.endCallButton?.layoutParams = params

            var paramsAnimation = binding?.imageViewAnimation?.layoutParams as ConstraintLayout.LayoutParams?
            paramsAnimation?.width = resources.getDimension(R.dimen.image_size_48).toInt()
            paramsAnimation?.height = resources.getDimension(R.dimen.image_size_48).toInt()
            binding?.imageViewAnimation?.layoutParams = paramsAnimation

            var paramsMic = binding?.imageViewAnimatedMic?.layoutParams as ConstraintLayout.LayoutParams?
            paramsMic?.width = resources.getDimension(R.dimen.image_size_48).toInt()
            paramsMic?.height = resources.getDimension(R.dimen.image_size_48).toInt()
            binding?.imageViewAnimatedMic?.layoutParams = paramsMic
            // Cloning the current constraints and clearing the mic's bottom anchor leaves it
            // placed by its remaining constraints only.
            binding?.container?.let { container ->
                val constraintSet = ConstraintSet()
                constraintSet.clone(container)
                constraintSet.clear(R.id.imageViewAnimatedMic, ConstraintSet.BOTTOM)
                constraintSet.applyTo(container)
            }

            var thumbnailsParams = binding?.thumbnailVideoContainer?.layoutParams as ConstraintLayout.LayoutParams?
            thumbnailsParams?.bottomMargin = resources.getDimension(R.dimen.margin_112).toInt()
            thumbnailsParams?.rightMargin = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.thumbnailVideoContainer?.layoutParams = thumbnailsParams

            var recordPillMarginParams = binding?.recordPillContainer?.layoutParams as ConstraintLayout.LayoutParams?
            recordPillMarginParams?.leftMargin = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.recordPillContainer?.layoutParams = recordPillMarginParams

            var agentStateMarginParams = binding?.agentStateContainer?.layoutParams as ConstraintLayout.LayoutParams?
            agentStateMarginParams?.marginStart = resources.getDimension(R.dimen.margin_8).toInt()
            agentStateMarginParams?.marginEnd = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.agentStateContainer?.layoutParams = agentStateMarginParams
        }
    }

    internal fun onShowRecordingDialog() {
        // Each call builds a new sheet. Closing it reports back through the view model, which
        // decides when to dismiss.
        recordingDialog = ConfirmationBottomSheet(
            context = requireContext(),
            iconRes = R.drawable.video_red,
            title = getString(R.string.recording_in_progress_title),
            description = getString(R.string.recording_in_progress_description),
            closeButtonAction = viewModel::onRecordingDialogCloseClicked
        )

        recordingDialog?.show()
    }

    internal fun onDismissRecordingDialog() {
        recordingDialog?.dismiss()
    }

    internal fun onShowEndCallDialog() {
        // Return and hang up are separate view-model actions; the sheet uses the second
        // confirmation layout.
        endCallDialog = ConfirmationBottomSheet(
            context = requireContext(),
            iconRes = R.drawable.video_off,
            title = getString(R.string.end_call_title),
            description = getString(R.string.end_call_description),
            closeButtonAction = viewModel::onEndCallDialogCloseClicked,
            primaryButton = ConfirmationSliderBuilder.ConfirmationButton(getString(R.string.return_button), viewModel::onEndCallDialogReturnClicked),
            secondaryButton = ConfirmationSliderBuilder.ConfirmationButton(getString(R.string.hang_up_button), viewModel::onEndCallDialogHangUpClicked),
            layoutId = R.layout.confirmation_fragment_version_2
        )
        endCallDialog?.show()
    }

    internal fun onDismissEndCallDialog() {
        endCallDialog?.dismiss()
    }

    internal fun onFocusOnAudioDevices() {
        binding?.recyclerViewAudioDevices?.let { recyclerView ->
            recyclerView.postDelayed({
                binding?.recyclerViewAudioDevices?.getChildAt(0)?.setFocus()
            }, 500)
        }
    }

    private fun reverseAnimationIfAgentOnBackground() {
        // The flag is cleared only when the binding exists, together with the reverse animation.
        if (isAgentOnBackground) {
            binding?.let { binding ->
                reverseAgentAnimation(binding.imageViewAgent)
                isAgentOnBackground = false
            }
        }
    }

    private fun requestPermissionForCameraAndMicrophone() {
        // If either permission was stored as never-ask-again, no system prompt is attempted and
        // only the toast is shown.
        if (appRepo.isNeverAskAgainCameraPermission || appRepo.isNeverAskAgainRecordAudioPermission) {
            showPermissionsNeededToast()
        } else {
            requestCameraAndRecordAudioPermissions()
        }
    }

    private fun requestCameraAndRecordAudioPermissions() {
        // Registers a new observer on every call. The results are read by position: index 0 is the
        // camera and index 1 is audio.
        permissionsService.requestCameraAndRecordAudioPermissions(this)
        permissionsService.cameraAndRecordAudioPermissions.observe(viewLifecycleOwner) { event ->
            val cameraPermission = event.data[0] as PermissionResult
            val recordAudioPermission = event.data[1] as PermissionResult

            if (!cameraPermission.granted) {
                // The never-ask-again choice is stored only for a denied permission, and it feeds
                // the check in requestPermissionForCameraAndMicrophone.
                appRepo.saveNeverAskAgainCameraPermission(cameraPermission.neverAskAgain)
            }
            if (!recordAudioPermission.granted) {
                appRepo.saveNeverAskAgainRecordAudioPermission(recordAudioPermission.neverAskAgain)
            }

            // The toast appears only when both are denied. Denying just one stores its flag
            // silently.
            if (!cameraPermission.granted && !recordAudioPermission.granted) {
                showPermissionsNeededToast()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Reassigns the navigator's activity, as in onViewCreated, before handing the raw result
        // to the permissions service.
        navigator.activity = activity

        permissionsService.setRequestPermissionResult(
            fragment = this,
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults
        )
    }

    private fun showPermissionsNeededToast() {
        Toast.makeText(requireContext(), R.string.permissions_needed, Toast.LENGTH_LONG).show()
    }

    private fun checkPermissions() {
        val cameraPermissionGranted = permissionsService.isCameraPermissionGranted()
        val recordAudioPermissionGranted = permissionsService.isRecordAudioPermissionGranted()

        // A granted permission clears its stored never-ask-again flag. If the permission is later
        // revoked, the next check will then prompt again instead of only showing the toast.
        if (cameraPermissionGranted) {
            appRepo.saveNeverAskAgainCameraPermission(false)
        }

        if (recordAudioPermissionGranted) {
            appRepo.saveNeverAskAgainRecordAudioPermission(false)
        }

        // The request flow starts when either permission is missing.
        if (!cameraPermissionGranted || !recordAudioPermissionGranted) {
            requestPermissionForCameraAndMicrophone()
        }
    }
}
