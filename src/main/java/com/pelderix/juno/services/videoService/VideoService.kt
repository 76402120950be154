/*
 * Declares a video call contract built on Twilio Video and AudioSwitch types. It covers connecting
 * and disconnecting, choosing an audio device, pausing or resuming video, muting the microphone,
 * switching camera, attaching a renderer and sending VideoMessageType values. Observers read
 * state, errors, participants, the remote audio level, recording status and the latest message
 * through LiveData fields, several of which may hold null. connect returns an Either of Unit or
 * ADTError. The two audio callbacks are nullable and may be left unset.
 */
package com.pelderix.juno.services.videoService

import androidx.lifecycle.MutableLiveData
import com.pelderix.juno.model.Either
import com.pelderix.sdk.sos.model.ADTError
import com.twilio.audioswitch.AudioDevice
import com.twilio.video.LocalParticipant
import com.twilio.video.RemoteParticipant
import tvi.webrtc.VideoSink

/**
 * service used to represent business abilities of entering video data to a video chat
 */
interface VideoService {

    fun changeAudioDevice(audioDevice: AudioDevice)

    var errors: MutableLiveData<ADTError>

    var state: MutableLiveData<VideoState?>

    var availableAudioDevices: MutableLiveData<List<AudioDevice>>

    var selectedAudioDevice: MutableLiveData<AudioDevice>

    var isAudioInputEnabled: MutableLiveData<Boolean>

    var isBeingRecorded: MutableLiveData<Boolean?>

    val remoteParticipantAudioLevel: MutableLiveData<Int?>

    var remoteParticipants: MutableLiveData<List<RemoteParticipant>?>

    val isCameraAndMicrophonePermissionGranted: Boolean

    fun connect(username: String, accessToken: String): Either<Unit, ADTError>

    fun send(messageType: VideoMessageType)

    val dataTrackMessage: MutableLiveData<VideoMessageType?>

    fun shouldMirrorVideoSource(mirror: Boolean): Boolean

    var onRemoteParticipantAudioEnabled: (() -> Unit)?
    var onRemoteParticipantAudioDisabled: (() -> Unit)?

    fun resumeVideoShare()

    fun pauseVideoShare()

    fun muteAudioInput()

    fun connectVideoView(renderer: VideoSink)

    fun switchCamera()

    fun disconnect()

    var localParticipant: LocalParticipant?
}
