// Stand-in for Twilio's video-android-ktx, which no registry serves: the Kotlin helpers the app
// calls, handing on to video-android 7.10.2.
package com.twilio.video.ktx

import android.content.Context
import com.twilio.video.AudioOptions
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.Room
import com.twilio.video.VideoFormat
import tvi.webrtc.VideoCapturer

object Video {
    fun connect(
        context: Context,
        token: String,
        roomListener: Room.Listener,
        options: ConnectOptions.Builder.() -> Unit = {}
    ): Room = com.twilio.video.Video.connect(context, ConnectOptions.Builder(token).apply(options).build(), roomListener)
}

fun createLocalAudioTrack(
    context: Context,
    enabled: Boolean,
    options: AudioOptions? = null,
    name: String? = null
): LocalAudioTrack? = LocalAudioTrack.create(context, enabled, options, name)

fun createLocalVideoTrack(
    context: Context,
    enabled: Boolean,
    videoCapturer: VideoCapturer,
    format: VideoFormat? = null,
    name: String? = null
): LocalVideoTrack? = LocalVideoTrack.create(context, enabled, videoCapturer, format, name)
