/*
 * Runs one video call through the Twilio Video SDK. `connect` checks camera and microphone
 * permission, frees whatever the previous call left behind, builds local audio, video and data
 * tracks, and joins the named room with them. After that, room, participant and data-track
 * callbacks write connection state, remote participants, recording status, audio devices, errors
 * and parsed agent messages into `LiveData` fields for observers. The local tracks and the audio
 * switch are shared mutable state: `releaseCurrentValues` clears them before each connect and
 * again after a disconnect or a failed connect, while pause and resume of video sharing swap only
 * the video track. While connected, a timer samples a remote audio level every 200 ms, and JSON
 * messages leave through the local data track via `send`.
 */
package com.pelderix.juno.services.videoService

import android.content.Context
import android.media.AudioManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.pelderix.juno.model.Either
import com.pelderix.juno.util.CameraCapturerCompat
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.PermissionsService
import com.google.gson.Gson
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalAudioTrackPublication
import com.twilio.video.LocalDataTrack
import com.twilio.video.LocalDataTrackPublication
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.LocalVideoTrackPublication
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.ktx.Video
import com.twilio.video.ktx.createLocalAudioTrack
import com.twilio.video.ktx.createLocalVideoTrack
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber
import tvi.webrtc.VideoSink

/**
 * The context is used to create tracks, look up the audio system service and connect to the room;
 * the `Gson` instance parses incoming data-track text into `VideoConferenceDataTrackMessage`.
 */
class DefaultVideoService(private val context: Context, private val permissionsService: PermissionsService, private val gson: Gson) : VideoService {

    /**
     * Built lazily on first use, whether that is connect, `switchCamera` or the mirror check, and
     * starts on the front camera. `releaseCurrentValues` never touches it, so the same capturer
     * and its current camera side carry over from one call to the next.
     */
    private val cameraCaptureCompat by lazy {
        CameraCapturerCompat(context, CameraCapturerCompat.Source.FRONT_CAMERA)
    }

    /**
     * Kept so `resumeVideoShare` can attach the view to a newly created video track.
     * `pauseVideoShare` leaves it set, but `releaseCurrentValues` clears it along with the video
     * track.
     */
    private var videoSink: VideoSink? = null
    private var room: Room? = null
    private var audioSwitch: AudioSwitch? = null
    var localAudioTrack: LocalAudioTrack? = null
    var localVideoTrack: LocalVideoTrack? = null
    var localDataTrack: LocalDataTrack? = null
    private var participantIdentity: String? = null
    /**
     * Replaced on every start of polling; the previous timer is cancelled first.
     */
    private var audioLevelPollingTimer: Timer? = null
    /**
     * Links each wired remote data track to the participant that owns it; entries are added in
     * `addRemoteDataTrack`.
     */
    private var dataTrackRemoteParticipantMap: HashMap<RemoteDataTrack, RemoteParticipant> = HashMap()

    override var onRemoteParticipantAudioEnabled: (() -> Unit)? = null
    override var onRemoteParticipantAudioDisabled: (() -> Unit)? = null
    /**
     * Becomes true on the room's recording-started callback, false on recording-stopped, and is
     * reset to false by every release.
     */
    override var isBeingRecorded: MutableLiveData<Boolean?> = MutableLiveData(false)
    /**
     * Null before the first connect and after each release; set to CONNECTING by `connect`, and to
     * the other states by the room listener.
     */
    override var state: MutableLiveData<VideoState?> = MutableLiveData(null)
    override var localParticipant: LocalParticipant? = null
    override var remoteParticipants: MutableLiveData<List<RemoteParticipant>?> = MutableLiveData()
    override var availableAudioDevices: MutableLiveData<List<AudioDevice>> = MutableLiveData()
    override var selectedAudioDevice: MutableLiveData<AudioDevice> = MutableLiveData()
    /**
     * `localAudioTrack` is still null when this initializer runs, so the value starts as false.
     * `createAudioAndVideoTracks` and `muteAudioInput` update it afterwards.
     */
    override var isAudioInputEnabled: MutableLiveData<Boolean> = MutableLiveData(localAudioTrack?.isEnabled ?: false)
    override var errors: MutableLiveData<ADTError> = MutableLiveData()
    override val remoteParticipantAudioLevel: MutableLiveData<Int?> = MutableLiveData()
    override val dataTrackMessage: MutableLiveData<VideoMessageType?> = MutableLiveData()

    override fun changeAudioDevice(device: AudioDevice) {
        // Devices are matched by name rather than identity, so a device object built elsewhere
        // still selects the instance in the current list. If no name matches, or the list was
        // never posted, nothing changes.
        availableAudioDevices.value?.firstOrNull {
            it.name == device.name
        }?.let {
            audioSwitch?.selectDevice(it)
            selectedAudioDevice.value = it
        }
    }

    override fun switchCamera() {
        cameraCaptureCompat.switchCamera()
    }

    /**
     * Returns true only when the requested side is the camera in use. For example, `useFrontCamera
     * = false` while on FRONT_CAMERA gives false.
     */
    override fun shouldMirrorVideoSource(useFrontCamera: Boolean): Boolean {
        val camera = cameraCaptureCompat.cameraSource

        return if (useFrontCamera) {
            camera == CameraCapturerCompat.Source.FRONT_CAMERA
        } else {
            camera == CameraCapturerCompat.Source.BACK_CAMERA
        }
    }

    private fun addRemoteParticipant(participant: RemoteParticipant) {
        // Holds the identity of the participant added most recently.
        participantIdentity = participant.identity
        participant.setListener(participantListener())

        // The listener and any already-subscribed data tracks are wired before the duplicate check
        // below. A repeat call for the same participant therefore resets its listeners and sends
        // another agent-state request, but adds no second list entry.
        participant.remoteDataTracks.forEach { remoteDataTrackPublication ->
            if (remoteDataTrackPublication.isTrackSubscribed) {
                // Only reached when `isTrackSubscribed` is true, which is why the track is taken
                // as non-null.
                addRemoteDataTrack(participant, remoteDataTrackPublication.remoteDataTrack!!)
            }
        }

        // Works on a copy so the posted list is a new object and the list observers already hold
        // is never changed in place.
        val currentList = remoteParticipants.value?.toMutableList() ?: mutableListOf()

        if (currentList.contains(participant)) {
            return
        }

        currentList.add(participant)
        // Posted rather than set, so the new list reaches observers later on the main thread.
        remoteParticipants.postValue(currentList)
    }

    private fun removeRemoteParticipant(participant: RemoteParticipant) {
        val currentList = remoteParticipants.value?.toMutableList() ?: mutableListOf()

        if (currentList.contains(participant)) {
            currentList.remove(participant)
        }
        // Posts a list even when the participant was absent, so observers can be notified with
        // unchanged contents.
        remoteParticipants.postValue(currentList)
    }

    override fun connect(accessToken: String, roomName: String): Either<Unit, ADTError> {
        // Without both permissions it returns an error before touching any existing state.
        if (!isCameraAndMicrophonePermissionGranted) {
            return Either.error(ADTError.GenericError("Unable to connect to video due to permission error"))
        }
        // Old tracks and the old audio switch are freed before new ones are created. The tracks
        // must exist before `Video.connect` because they are handed in through the connect
        // options.
        releaseCurrentValues()
        createAudioAndVideoTracks()
        createLocalDataTrack()

        // `audioSwitch` is only non-null on API level R and below, where
        // `createAudioAndVideoTracks` creates it; on newer versions this call does nothing.
        audioSwitch?.activate()
        // `LiveData.setValue` must run on the main thread, so `connect` has to be called there.
        state.value = VideoState.CONNECTING

        // The room is stored right away so `disconnect` can reach it; `onDisconnected` sets it
        // back to null.
        room = Video.connect(context, accessToken, roomListener) {
            Timber.tag(TAG).i("connect")
            roomName(roomName)
            audioTracks(listOf(localAudioTrack))
            videoTracks(listOf(localVideoTrack))
            dataTracks(Collections.singletonList(localDataTrack))
            // With automatic subscription, remote tracks are subscribed without a request from
            // this code, and those subscriptions feed `onDataTrackSubscribed`.
            enableAutomaticSubscription(true)
        }

        // Success only means the connection was started; whether it succeeded arrives later
        // through `state` and `errors`.
        return Either.success(Unit)
    }

    override fun disconnect() {
        // Only asks the room to leave; clearing tracks and state happens in the listener's
        // `onDisconnected`.
        room?.disconnect()
    }

    /**
     * Every resource is null-checked, so a second call with nothing held only resets the
     * participant fields, `state` and the recording flag. It leaves the room, the remote
     * participant list and the polling timer alone.
     */
    private fun releaseCurrentValues() {
        Timber.tag(TAG).i("releaseCurrentValues")
        audioSwitch?.let {
            it.deactivate()
            it.stop()
            audioSwitch = null
        }

        localAudioTrack?.let {
            it.release()

            localAudioTrack = null
        }

        localVideoTrack?.let {
            it.release()

            localVideoTrack = null
            videoSink = null
        }

        localDataTrack?.let {
            it.release()
            localDataTrack = null
        }

        participantIdentity = null
        localParticipant = null
        // Writes with `setValue`, so this also requires the main thread; the recording flag below
        // is posted instead.
        state.value = null
        isBeingRecorded.postValue(false)
    }

    private fun createAudioAndVideoTracks() {
        when {
            // Above API level R the audio manager is configured directly. On R and below an
            // `AudioSwitch` is used, preferring wired headset, then speakerphone, then earpiece.
            // Only that branch feeds `availableAudioDevices` and `selectedAudioDevice`, through
            // `audioSwitchListener`.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.R -> setAudioFocus()
            else -> {
                audioSwitch = AudioSwitch(context, false, {}, listOf(AudioDevice.WiredHeadset::class.java, AudioDevice.Speakerphone::class.java, AudioDevice.Earpiece::class.java))
                audioSwitch?.start(audioSwitchListener)
            }
        }
        // Both tracks are created enabled, and the mute state mirrors the audio track right after
        // it is made.
        localAudioTrack = createLocalAudioTrack(context, true)
        isAudioInputEnabled.value = localAudioTrack?.isEnabled
        localVideoTrack = createLocalVideoTrack(context, true, cameraCaptureCompat)
    }

    /**
     * Puts the audio manager into communication mode and sends output to the speakerphone. `apply`
     * returns the same manager for `let`, and if the service lookup returns null neither step
     * runs.
     */
    fun setAudioFocus() {
        ContextCompat
            .getSystemService(context, AudioManager::class.java)
            ?.apply {
                mode = AudioManager.MODE_IN_COMMUNICATION
            }
            ?.let {
                it.isSpeakerphoneOn = true
            }
    }

    /**
     * Unpublishes the track before releasing it so the room stops receiving it. `videoSink` is
     * kept so resuming can reattach the view.
     */
    override fun pauseVideoShare() {
        localVideoTrack?.let {
            localParticipant?.unpublishTrack(it)
        }
        localVideoTrack?.release()
        localVideoTrack = null
    }

    override val isCameraAndMicrophonePermissionGranted: Boolean get() {
        return permissionsService.isCameraPermissionGranted() && permissionsService.isRecordAudioPermissionGranted()
    }

    /**
     * Does nothing if a video track already exists or a permission is missing. The new track is
     * published to whichever local participant is held; before `onConnected` that is null, so the
     * track is created but not published.
     */
    override fun resumeVideoShare() {
        if (localVideoTrack == null && isCameraAndMicrophonePermissionGranted) {
            localVideoTrack = createLocalVideoTrack(context, true, cameraCaptureCompat)?.also {
                localParticipant?.publishTrack(it)
            }

            videoSink?.let {
                connectVideoView(it)
            }
        }
    }

    override fun muteAudioInput() {
        localAudioTrack?.let {
            // Toggles the track rather than always muting it: an enabled track becomes disabled
            // and the other way round. The `LiveData` then reads back the track's resulting state.
            it.enable(!it.isEnabled)
            isAudioInputEnabled.value = it.isEnabled
        }
    }

    override fun connectVideoView(videoSink: VideoSink) {
        // The sink is stored even when no video track exists yet, so a later `resumeVideoShare`
        // can attach it.
        this.videoSink = videoSink
        localVideoTrack?.addSink(videoSink)
    }

    /**
     * A new listener object is built for each participant. Only data-track subscription and audio
     * enable or disable events do anything; the rest are no-ops.
     */
    private fun participantListener(): RemoteParticipant.Listener {
        return object : RemoteParticipant.Listener {
            override fun onAudioTrackPublished(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
            ) = Unit

            override fun onAudioTrackSubscribed(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
                remoteAudioTrack: RemoteAudioTrack,
            ) = Unit

            override fun onAudioTrackSubscriptionFailed(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
                twilioException: TwilioException,
            ) = Unit

            override fun onAudioTrackUnpublished(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
            ) = Unit

            override fun onAudioTrackUnsubscribed(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
                remoteAudioTrack: RemoteAudioTrack,
            ) = Unit

            override fun onDataTrackPublished(
                remoteParticipant: RemoteParticipant,
                remoteDataTrackPublication: RemoteDataTrackPublication,
            ) {
                Timber.tag(VideoService::class.java.simpleName).i("onDataTrackPublished")
            }

            override fun onDataTrackSubscribed(
                remoteParticipant: RemoteParticipant,
                remoteDataTrackPublication: RemoteDataTrackPublication,
                remoteDataTrack: RemoteDataTrack,
            ) {
                // Wires the new track so its text messages are parsed. `addRemoteDataTrack` sends
                // an agent-state request itself, and the line below sends one more.
                addRemoteDataTrack(remoteParticipant, remoteDataTrack)

                requestAgentUpdate()
            }

            override fun onDataTrackSubscriptionFailed(
                remoteParticipant: RemoteParticipant,
                remoteDataTrackPublication: RemoteDataTrackPublication,
                twilioException: TwilioException,
            ) = Unit

            override fun onDataTrackUnpublished(
                remoteParticipant: RemoteParticipant,
                remoteDataTrackPublication: RemoteDataTrackPublication,
            ) = Unit

            override fun onDataTrackUnsubscribed(
                remoteParticipant: RemoteParticipant,
                remoteDataTrackPublication: RemoteDataTrackPublication,
                remoteDataTrack: RemoteDataTrack,
            ) = Unit

            override fun onVideoTrackDisabled(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
            ) = Unit

            override fun onAudioTrackEnabled(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
            ) {
                // These callbacks are optional, so nothing happens when none is set.
                onRemoteParticipantAudioEnabled?.let { it() }
            }

            override fun onAudioTrackDisabled(
                remoteParticipant: RemoteParticipant,
                remoteAudioTrackPublication: RemoteAudioTrackPublication,
            ) {
                onRemoteParticipantAudioDisabled?.let { it() }
            }

            override fun onVideoTrackEnabled(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
            ) = Unit

            override fun onVideoTrackPublished(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
            ) = Unit

            override fun onVideoTrackSubscribed(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
                remoteVideoTrack: RemoteVideoTrack,
            ) = Unit

            override fun onVideoTrackSubscriptionFailed(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
                twilioException: TwilioException,
            ) = Unit

            override fun onVideoTrackUnpublished(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
            ) = Unit

            override fun onVideoTrackUnsubscribed(
                remoteParticipant: RemoteParticipant,
                remoteVideoTrackPublication: RemoteVideoTrackPublication,
                remoteVideoTrack: RemoteVideoTrack,
            ) = Unit
        }
    }

    /**
     * Only logs publication results; it is attached to the local participant in `onConnected`.
     */
    private fun localParticipantListener(): LocalParticipant.Listener {
        return object : LocalParticipant.Listener {
            override fun onAudioTrackPublished(
                localParticipant: LocalParticipant,
                localAudioTrackPublication: LocalAudioTrackPublication,
            ) {
                Timber.tag(VideoService::class.java.simpleName).i("onAudioTrackPublished")
            }

            override fun onAudioTrackPublicationFailed(
                localParticipant: LocalParticipant,
                localAudioTrack: LocalAudioTrack,
                twilioException: TwilioException,
            ) {
                Timber.tag(VideoService::class.java.simpleName).i("onAudioTrackPublicationFailed")
            }

            override fun onVideoTrackPublished(
                localParticipant: LocalParticipant,
                localVideoTrackPublication: LocalVideoTrackPublication,
            ) {
                Timber.tag(VideoService::class.java.simpleName).i("onVideoTrackPublished")
            }

            override fun onVideoTrackPublicationFailed(
                localParticipant: LocalParticipant,
                localVideoTrack: LocalVideoTrack,
                twilioException: TwilioException,
            ) {
                Timber.tag(VideoService::class.java.simpleName).i("onVideoTrackPublicationFailed")
            }

            override fun onDataTrackPublished(
                localParticipant: LocalParticipant,
                localDataTrackPublication: LocalDataTrackPublication,
            ) = Unit

            override fun onDataTrackPublicationFailed(
                localParticipant: LocalParticipant,
                localDataTrack: LocalDataTrack,
                twilioException: TwilioException,
            ) {
                Timber.tag(VideoService::class.java.simpleName).i("onVideoTrackPublicationFailed")
            }
        }
    }

    /**
     * `AudioSwitch` calls this with the full device list and the current selection, which may be
     * null.
     */
    private val audioSwitchListener = fun(audioDevices: List<AudioDevice>, audioDevice: AudioDevice?) {
        availableAudioDevices.postValue(audioDevices)
        selectedAudioDevice.postValue(audioDevice)
    }

    private val roomListener = object : Room.Listener {
        override fun onConnected(room: Room) {
            Timber.tag(TAG).i("onConnected")
            localParticipant = room.localParticipant
            localParticipant?.setListener(localParticipantListener())
            // Only the first participant already in the room is added here; anyone who joins later
            // arrives through `onParticipantConnected`.
            room.remoteParticipants.firstOrNull()?.let {
                addRemoteParticipant(it)
            }
            state.value = VideoState.CONNECTED
            // Polling starts on connect and on reconnect, and stops on reconnecting, connect
            // failure and disconnect.
            startPollingRemoteParticipantAudioLevel(room)
        }

        override fun onReconnected(room: Room) {
            Timber.tag(TAG).i("onReconnected")
            state.value = VideoState.CONNECTED
            startPollingRemoteParticipantAudioLevel(room)
        }

        override fun onReconnecting(room: Room, twilioException: TwilioException) {
            Timber.tag(TAG).i("onReconnecting")
            state.value = VideoState.RECONNECTING
            stopPollingRemoteParticipantAudioLevel()
        }

        override fun onConnectFailure(room: Room, e: TwilioException) {
            Timber.tag(TAG).i("onConnectFailure error = $e")
            errors.postValue(
                ADTError.GenericError(e.localizedMessage)
            )
            // `releaseCurrentValues` sets `state` to null, so ERROR has to be written after it or
            // it would be overwritten.
            releaseCurrentValues()
            state.value = VideoState.ERROR
            stopPollingRemoteParticipantAudioLevel()
        }

        override fun onDisconnected(room: Room, e: TwilioException?) {
            Timber.tag(TAG).i("onDisconnected called error = $e")
            // An error is posted whenever the disconnect comes with an exception, including code
            // 53118.
            e?.let {
                errors.postValue(
                    ADTError.GenericError(
                        e.localizedMessage,
                    ),
                )
            }
            localParticipant = null
            this@DefaultVideoService.room = null

            // With no exception, or with exception code 53118, the state becomes DISCONNECTED; any
            // other code gives ERROR.
            e?.let {
                if (it.code != 53118) {
                    state.value = VideoState.ERROR
                } else {
                    state.value = VideoState.DISCONNECTED
                }
            } ?: run {
                state.value = VideoState.DISCONNECTED
            }

            stopPollingRemoteParticipantAudioLevel()
            // Runs last and sets `state` back to null, so observers see DISCONNECTED or ERROR
            // followed at once by null.
            releaseCurrentValues()
        }

        override fun onParticipantConnected(room: Room, participant: RemoteParticipant) {
            addRemoteParticipant(participant)
        }

        override fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {
            removeRemoteParticipant(participant)
        }

        override fun onRecordingStarted(room: Room) {
            isBeingRecorded.postValue(true)
        }

        override fun onRecordingStopped(room: Room) {
            isBeingRecorded.postValue(false)
        }
    }

    private fun startPollingRemoteParticipantAudioLevel(room: Room) {
        // Cancelling the old timer first keeps a reconnect from leaving two timers running against
        // the same `LiveData`.
        audioLevelPollingTimer?.cancel()

        audioLevelPollingTimer = Timer()

        audioLevelPollingTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Each tick reads only the first stats report and, within it, the first remote
                // audio track. When either list is empty, the level keeps its last value.
                room.getStats { statsReports ->
                    statsReports.take(1).forEach {
                        it.remoteAudioTrackStats.take(1).forEach { remoteAudioTrackStats ->
                            val audioLevel = remoteAudioTrackStats.audioLevel
                            remoteParticipantAudioLevel.value = audioLevel
                        }
                    }
                }
            }
        }, 0, 200)
    }

    fun stopPollingRemoteParticipantAudioLevel() {
        audioLevelPollingTimer?.cancel()

        // Sets the level to zero so observers do not keep showing the last sampled level. It uses
        // `setValue`, so callers must be on the main thread.
        remoteParticipantAudioLevel.value = 0
    }

    private fun createLocalDataTrack() {
        // A new data track is made for each connect, after the previous one was released.
        localDataTrack = LocalDataTrack.create(context)
    }

    private fun addRemoteDataTrack(participant: RemoteParticipant, track: RemoteDataTrack) {
        // Each call also sends an agent-state request over the local data track. If that track is
        // null, the request is dropped and only logged.
        dataTrackRemoteParticipantMap[track] = participant
        track.setListener(remoteDataTrackListener())

        requestAgentUpdate()
    }

    private fun remoteDataTrackListener(): RemoteDataTrack.Listener = object : RemoteDataTrack.Listener {
        // Binary messages are only logged; only text messages below are parsed.
        override fun onMessage(remoteDataTrack: RemoteDataTrack, messageBuffer: ByteBuffer) {
            Timber.tag(VideoService::class.java.simpleName).i("messageBuffer Received")
        }

        override fun onMessage(remoteDataTrack: RemoteDataTrack, message: String) {
            Timber.tag(VideoService::class.java.simpleName).i("message Received $message")

            // Any parse or mapping exception is caught and logged, and no message is posted.
            try {
                val dataTrackMessage = gson.fromJson(message, VideoConferenceDataTrackMessage::class.java)

                // Carries the parsed `request` and `agentState` into an `Agent` message, which is
                // posted for main-thread observers.
                this@DefaultVideoService.dataTrackMessage.postValue(VideoMessageType.Agent(dataTrackMessage.request, dataTrackMessage.agentState))
            } catch (e: Exception) {
                Timber.tag(VideoService::class.java.simpleName).e("unable to process message")
                Timber.tag(VideoService::class.java.simpleName).e(e)
            }
        }
    }

    private fun requestAgentUpdate() {
        send(VideoMessageType.User(VideoAgentRequest.REQUESTING_AGENT_STATE))
    }

    override fun send(message: VideoMessageType) {
        // If `mapToJsonString` returns null, nothing is sent or logged.
        with(VideoMessageType) { message.mapToJsonString() }?.let { json ->
            localDataTrack?.let { track ->
                track.send(json)
            } ?: run {
                // Reached when no local data track is held, for example before connect or after a
                // release.
                Timber.tag(TAG).i("Ignoring message event because data track is release")
            }
        }
    }

    companion object {
        private const val TAG = "VideoService"
    }
}
