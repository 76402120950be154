/*
 * The screen fills in roomName, accessToken and the local tracks, registers three video callbacks,
 * then calls connectVideo. connectVideo turns audio routing on, shows progress and connects.
 * roomListener hides the progress on connect and adds the participants already present as well as
 * later ones; it also shows progress again while reconnecting. participantListener forwards each
 * remote video subscription to the screen. A failed connect and a disconnect both end in
 * onRoomLeft, which clears the room state, turns audio routing off and leaves the screen unless
 * isDisconnectedFromOnDestroy is set.
 */
package com.pelderix.juno.features.developerMenu

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.navigation.Navigator
import com.twilio.audioswitch.AudioSwitch
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.VideoTrack
import com.twilio.video.ktx.Video

/**
 * Developer test of a video room: joins roomName with accessToken and the screen's local tracks,
 * and tells the screen when a remote video arrives or leaves. Leaving the room closes the screen,
 * unless the screen itself is being destroyed.
 */
class VideoTestConnectionViewModel(
    private val audioSwitch: AudioSwitch,
    private val context: Context,
    private val navigator: Navigator
) : ViewModel() {

    /**
     * Both are read when connectVideo runs, so they must be set before that call; changing them
     * afterwards does not affect the current room.
     */
    var roomName = ""
    var accessToken = ""
    /**
     * Set as soon as connect returns, before the room is connected, so onDisconnectClicked reaches
     * it even while connecting. onRoomLeft clears it.
     */
    var room: Room? = null
    var localParticipant: LocalParticipant? = null
    /**
     * A track is published only if it is non-null when connectVideo runs; a null track is left out
     * of the connect options.
     */
    var localAudioTrack: LocalAudioTrack? = null
    var localVideoTrack: LocalVideoTrack? = null
    /**
     * Only onRoomLeft reads this: when true, it skips navigating back.
     */
    var isDisconnectedFromOnDestroy = false

    val isAudioEnabled = MutableLiveData(true)
    /**
     * True from connectVideo until onConnected, and again while reconnecting; every way the room
     * ends sets it back to false.
     */
    val isProgressBarVisible = MutableLiveData(false)

    /**
     * Each callback stays null until its setter is called, and an unset callback is skipped
     * through ?.invoke.
     */
    private var onMoveLocalVideoToPrimaryView: (() -> Unit)? = null
    private var onRemoveParticipantVideo: ((VideoTrack) -> Unit)? = null
    private var onAddRemoteParticipantVideo: ((VideoTrack) -> Unit)? = null

    fun setOnMoveLocalVideoToPrimaryView(action: () -> Unit) {
        onMoveLocalVideoToPrimaryView = action
    }

    fun setOnRemoveParticipantVideo(action: (VideoTrack) -> Unit) {
        onRemoveParticipantVideo = action
    }

    fun setOnAddRemoteParticipantVideo(action: (VideoTrack) -> Unit) {
        onAddRemoteParticipantVideo = action
    }

    fun connectVideo() {
        // Activated before connecting; onRoomLeft deactivates it, whichever way the room ends.
        audioSwitch.activate()
        isProgressBarVisible.value = true
        room = Video.connect(context, accessToken, roomListener) {
            roomName(roomName)
            localAudioTrack?.let { audioTracks(listOf(it)) }
            localVideoTrack?.let { videoTracks(listOf(it)) }
        }
    }

    /** Leaves the room; its disconnection then closes the screen. Without a room the screen closes at once. */
    fun onDisconnectClicked() {
        // disconnect returns Unit and never null, so the navBack branch runs only when room is
        // null.
        room?.disconnect() ?: navigator.navBack(true)
    }

    private fun addRemoteParticipant(participant: RemoteParticipant) {
        // Only the first video track is shown, and only if it is already subscribed; a track
        // subscribed later arrives through onVideoTrackSubscribed.
        participant.remoteVideoTracks.firstOrNull()?.remoteVideoTrack?.let { onAddRemoteParticipantVideo?.invoke(it) }
        // One listener object serves every participant, since its callbacks receive the
        // participant.
        participant.setListener(participantListener)
    }

    /**
     * Created during construction, so it exists before connectVideo passes it to Video.connect.
     */
    private val roomListener = object : Room.Listener {
        override fun onConnected(room: Room) {
            localParticipant = room.localParticipant
            isProgressBarVisible.value = false
            // Participants present before this device joined arrive here; later ones come through
            // onParticipantConnected.
            room.remoteParticipants.forEach(::addRemoteParticipant)
        }

        // A failed attempt ends like a disconnect: the state is cleared, audio routing is turned
        // off and the screen closes.
        override fun onConnectFailure(room: Room, twilioException: TwilioException) = onRoomLeft()

        override fun onReconnecting(room: Room, twilioException: TwilioException) {
            isProgressBarVisible.value = true
        }

        override fun onReconnected(room: Room) {
            isProgressBarVisible.value = false
        }

        override fun onDisconnected(room: Room, twilioException: TwilioException?) = onRoomLeft()

        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) =
            addRemoteParticipant(remoteParticipant)

        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            // Only the first video track is removed, matching addRemoteParticipant; the local
            // video then takes the primary view.
            remoteParticipant.remoteVideoTracks.firstOrNull()?.remoteVideoTrack?.let { onRemoveParticipantVideo?.invoke(it) }
            onMoveLocalVideoToPrimaryView?.invoke()
        }

        override fun onRecordingStarted(room: Room) = Unit

        override fun onRecordingStopped(room: Room) = Unit
    }

    private fun onRoomLeft() {
        // State, progress and audio routing are all reset before any navigation, so they end up
        // cleared even when navBack is skipped.
        localParticipant = null
        room = null
        isProgressBarVisible.value = false
        audioSwitch.deactivate()
        // With isDisconnectedFromOnDestroy true, the cleanup above still runs and only navBack is
        // skipped.
        if (!isDisconnectedFromOnDestroy) navigator.navBack(true)
    }

    private val participantListener = object : RemoteParticipant.Listener {
        override fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            // This also fires for participants added at connect time whose tracks are subscribed
            // later.
            onAddRemoteParticipantVideo?.invoke(remoteVideoTrack)
        }

        override fun onVideoTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            onRemoveParticipantVideo?.invoke(remoteVideoTrack)
        }

        override fun onAudioTrackPublished(p: RemoteParticipant, pub: RemoteAudioTrackPublication) = Unit
        override fun onAudioTrackUnpublished(p: RemoteParticipant, pub: RemoteAudioTrackPublication) = Unit
        override fun onAudioTrackSubscribed(p: RemoteParticipant, pub: RemoteAudioTrackPublication, t: RemoteAudioTrack) = Unit
        override fun onAudioTrackSubscriptionFailed(p: RemoteParticipant, pub: RemoteAudioTrackPublication, e: TwilioException) = Unit
        override fun onAudioTrackUnsubscribed(p: RemoteParticipant, pub: RemoteAudioTrackPublication, t: RemoteAudioTrack) = Unit
        override fun onVideoTrackPublished(p: RemoteParticipant, pub: RemoteVideoTrackPublication) = Unit
        override fun onVideoTrackUnpublished(p: RemoteParticipant, pub: RemoteVideoTrackPublication) = Unit
        override fun onVideoTrackSubscriptionFailed(p: RemoteParticipant, pub: RemoteVideoTrackPublication, e: TwilioException) = Unit
        override fun onDataTrackPublished(p: RemoteParticipant, pub: RemoteDataTrackPublication) = Unit
        override fun onDataTrackUnpublished(p: RemoteParticipant, pub: RemoteDataTrackPublication) = Unit
        override fun onDataTrackSubscribed(p: RemoteParticipant, pub: RemoteDataTrackPublication, t: RemoteDataTrack) = Unit
        override fun onDataTrackSubscriptionFailed(p: RemoteParticipant, pub: RemoteDataTrackPublication, e: TwilioException) = Unit
        override fun onDataTrackUnsubscribed(p: RemoteParticipant, pub: RemoteDataTrackPublication, t: RemoteDataTrack) = Unit
        override fun onAudioTrackEnabled(p: RemoteParticipant, pub: RemoteAudioTrackPublication) = Unit
        override fun onAudioTrackDisabled(p: RemoteParticipant, pub: RemoteAudioTrackPublication) = Unit
        override fun onVideoTrackEnabled(p: RemoteParticipant, pub: RemoteVideoTrackPublication) = Unit
        override fun onVideoTrackDisabled(p: RemoteParticipant, pub: RemoteVideoTrackPublication) = Unit
    }
}
