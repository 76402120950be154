/*
 * Runs a video call connection test screen. It reads a room name and access token from the
 * fragment arguments, asks for camera and microphone permission, and once both are granted creates
 * local audio and video tracks and asks the view model to connect. The view model calls back into
 * the fragment to show a remote track in the primary view, moving the local preview into the
 * thumbnail, and to move the local preview back. Local video is unpublished and released on every
 * pause and recreated on resume, and onDestroy restores the activity volume stream, disconnects
 * the room and releases both tracks.
 */
package com.pelderix.juno.features.developerMenu

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.databinding.VideoTestConnectionFragmentBinding
import com.pelderix.juno.util.CameraCapturerCompat
import com.pelderix.juno.util.StatusBarColorUtil
import com.twilio.audioswitch.AudioSwitch
import com.twilio.video.Room
import com.twilio.video.VideoTrack
import com.twilio.video.ktx.createLocalAudioTrack
import com.twilio.video.ktx.createLocalVideoTrack
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tvi.webrtc.VideoSink

@SuppressLint("LogNotTimber")
class VideoTestConnectionFragment : Fragment() {

    companion object {
        /**
         * Only a permission result carrying this code leads to track creation and connecting.
         */
        private const val CAMERA_MIC_PERMISSION_REQUEST_CODE = 1
    }

    private val viewModel: VideoTestConnectionViewModel by viewModel()
    private val audioSwitch: AudioSwitch by inject()
    private var binding: VideoTestConnectionFragmentBinding? = null
    /**
     * Holds whichever view currently shows the local camera, primary or thumbnail; onResume
     * attaches the recreated track here, so every swap between views must update it.
     */
    private lateinit var localVideoView: VideoSink
    private val cameraCapturerCompat: CameraCapturerCompat by lazy {
        CameraCapturerCompat(requireContext(), CameraCapturerCompat.Source.FRONT_CAMERA)
    }
    /**
     * Read in onDestroy to restore the activity's volume stream; notNull throws if it is read
     * before onViewCreated assigns it.
     */
    private var savedVolumeControlStream by Delegates.notNull<Int>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            com.pelderix.juno.R.layout.video_test_connection_fragment,
            container,
            false
        )
        // Registers these methods so the view model can trigger the swaps between primary and
        // thumbnail video views.
        viewModel.setOnMoveLocalVideoToPrimaryView(::onMoveLocalVideoToPrimaryView)
        viewModel.setOnRemoveParticipantVideo(::onRemoveParticipantVideo)
        viewModel.setOnAddRemoteParticipantVideo(::onAddRemoteParticipantVideo)

        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty strings rather than null.
        viewModel.roomName = arguments?.getString("roomName") ?: ""
        viewModel.accessToken = arguments?.getString("accessToken") ?: ""

        // Starts audio device handling; the device-change callback is ignored.
        audioSwitch.start { _, _ ->
            // NO OP
        }

        localVideoView = binding?.primaryVideoView!!
        // Falls back to 0 when there is no activity; the voice call stream makes the hardware
        // volume keys control call audio while this screen is shown.
        savedVolumeControlStream = this.activity?.volumeControlStream ?: 0
        activity?.volumeControlStream = AudioManager.STREAM_VOICE_CALL
        // The user's answer arrives in onRequestPermissionsResult, which creates the tracks and
        // connects.
        requestPermissionForCameraAndMicrophone()
        initializeUI()
    }

    private fun initializeUI() {
        binding?.switchCameraActionFab?.setOnClickListener(switchCameraClickListener())
        binding?.muteActionFab?.setOnClickListener(muteClickListener())
    }

    private fun muteClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // Does nothing until an audio track exists. Toggles from the track's own state: an
            // enabled track sets isAudioEnabled to false and is then disabled.
            viewModel.localAudioTrack?.let { localAudioTrack ->
                viewModel.isAudioEnabled.value = !localAudioTrack.isEnabled
                localAudioTrack.enable(viewModel.isAudioEnabled.value!!)
            }
        }
    }

    private fun switchCameraClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // Read before switching, so it is the old camera: going from BACK to FRONT gives
            // mirror true, from FRONT to BACK gives false.
            val cameraSource = cameraCapturerCompat.cameraSource
            cameraCapturerCompat.switchCamera()
            // The visible thumbnail means the local preview lives there; otherwise it is in the
            // primary view.
            val videoView = if (binding?.thumbnailVideoView?.visibility == View.VISIBLE) {
                binding?.thumbnailVideoView
            } else {
                binding?.primaryVideoView
            }
            videoView?.mirror = cameraSource == CameraCapturerCompat.Source.BACK_CAMERA
        }
    }

    private fun requestPermissionForCameraAndMicrophone() {
        // When a rationale is due, only the toast is shown and no request is made on this call.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
            shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
        ) {
            Toast.makeText(
                requireContext(),
                com.pelderix.juno.R.string.permissions_needed,
                Toast.LENGTH_LONG
            ).show()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                CAMERA_MIC_PERMISSION_REQUEST_CODE
            )
        }
    }

    internal fun onAddRemoteParticipantVideo(track: VideoTrack) {
        moveLocalVideoToThumbnailView()
        // Remote video is never mirrored, unlike the front camera preview.
        binding?.primaryVideoView?.mirror = false
        track.addSink(binding?.primaryVideoView!!)
    }

    private fun moveLocalVideoToThumbnailView() {
        // Acts only while the thumbnail is hidden, so repeated remote tracks do not move the local
        // sinks again.
        if (binding?.thumbnailVideoView != null && binding?.thumbnailVideoView?.visibility == View.GONE) {
            binding?.thumbnailVideoView?.visibility = View.VISIBLE
            viewModel.localVideoTrack?.let { localVideoTrack ->
                localVideoTrack.removeSink(binding?.primaryVideoView!!)
                localVideoTrack.addSink(binding?.thumbnailVideoView!!)
            }
            localVideoView = binding?.thumbnailVideoView!!
            // Mirrors only for the front camera, matching a selfie preview.
            binding?.thumbnailVideoView?.mirror =
                cameraCapturerCompat.cameraSource == CameraCapturerCompat.Source.FRONT_CAMERA
        }
    }

    internal fun onRemoveParticipantVideo(track: VideoTrack) {
        // Clears only the remote track; restoring the local preview is left to
        // onMoveLocalVideoToPrimaryView.
        track.removeSink(binding?.primaryVideoView!!)
    }

    internal fun onMoveLocalVideoToPrimaryView() {
        // Acts only while the thumbnail is visible, undoing moveLocalVideoToThumbnailView.
        if (binding?.thumbnailVideoView != null && binding?.thumbnailVideoView?.visibility == View.VISIBLE) {
            binding?.thumbnailVideoView?.visibility = View.GONE
            viewModel.localVideoTrack?.let { localVideoTrack ->
                localVideoTrack.removeSink(binding?.thumbnailVideoView!!)
                localVideoTrack.addSink(binding?.primaryVideoView!!)
            }
            localVideoView = binding?.primaryVideoView!!
            binding?.primaryVideoView?.mirror =
                cameraCapturerCompat.cameraSource == CameraCapturerCompat.Source.FRONT_CAMERA
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            CAMERA_MIC_PERMISSION_REQUEST_CODE -> {
                // True only if every result is granted: [GRANTED, DENIED] folds to false.
                val cameraAndMicPermissionGranted = grantResults.fold(true) { current, next ->
                    current && next == PackageManager.PERMISSION_GRANTED
                }
                if (cameraAndMicPermissionGranted) {
                    createAudioAndVideoTracks()
                    viewModel.connectVideo()
                } else {
                    Toast.makeText(
                        requireContext(),
                        com.pelderix.juno.R.string.permissions_needed,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun createAudioAndVideoTracks() {
        // Both tracks are created enabled, with video coming from the front camera capturer.
        viewModel.localAudioTrack = createLocalAudioTrack(requireContext(), true)
        viewModel.localVideoTrack = createLocalVideoTrack(
            requireContext(),
            true,
            cameraCapturerCompat
        )
    }


    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, android.R.color.transparent)

        // Keeps an existing track; otherwise recreates one because onPause released it, but only
        // when both permissions are already granted.
        viewModel.localVideoTrack =
            if (viewModel.localVideoTrack == null && checkPermissionForCameraAndMicrophone()) {
                createLocalVideoTrack(
                    requireContext(),
                    true,
                    cameraCapturerCompat
                )
            } else {
                viewModel.localVideoTrack
            }

        // Attaches to the current local view, which may be the thumbnail if a remote participant
        // is showing.
        viewModel.localVideoTrack?.addSink(localVideoView)

        viewModel.localVideoTrack?.let {
            // Republishes the track that onPause unpublished; no-op before the participant exists.
            viewModel.localParticipant?.publishTrack(it)
        }

        // The progress bar is shown only while the room is reconnecting and hidden in every other
        // state.
        viewModel.room?.let {
            viewModel.isProgressBarVisible.value =
                it.state == Room.State.RECONNECTING
        }

    }

    private fun checkPermissionForCameraAndMicrophone(): Boolean {
        val resultCamera =
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            )
        val resultMic =
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            )
        return resultCamera == PackageManager.PERMISSION_GRANTED &&
                resultMic == PackageManager.PERMISSION_GRANTED
    }

    override fun onPause() {
        // Unpublishes before releasing, so the room is not left with a released track; nulling it
        // makes onResume create a fresh one.
        viewModel.localVideoTrack?.let {
            viewModel.localParticipant?.unpublishTrack(it)
        }

        viewModel.localVideoTrack?.release()
        viewModel.localVideoTrack = null

        super.onPause()
    }

    override fun onDestroy() {
        // Audio switching stops and the volume stream saved in onViewCreated is restored before
        // the room is torn down.
        audioSwitch.stop()
        activity?.volumeControlStream = savedVolumeControlStream

        viewModel.room?.disconnect()
        // Marks the disconnect as coming from onDestroy for the view model; the audio track, kept
        // across pauses, is released only here.
        viewModel.isDisconnectedFromOnDestroy = true
        viewModel.localAudioTrack?.release()
        viewModel.localVideoTrack?.release()

        super.onDestroy()
    }

}
