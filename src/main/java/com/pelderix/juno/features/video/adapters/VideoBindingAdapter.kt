/*
 * Data-binding adapters that turn a `VideoConnectionState` or an optional `AudioDevice` into
 * backgrounds, texts and icons. The attribute `videoState` is shared by a `ConstraintLayout`
 * adapter and a `TextView` adapter, and `selectedAudioSource` is shared by a `TextView` adapter
 * and an `ImageButton` adapter. In each pair, data binding picks the function whose first
 * parameter matches the view's type. The device names and icons repeat the mapping used in
 * `AudioDevicesAdapter`.
 */
package com.pelderix.juno.features.video.adapters

import android.graphics.drawable.Drawable
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.pelderix.juno.R
import com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState
import com.twilio.audioswitch.AudioDevice

@BindingAdapter("videoState")
fun formatVideoAgentStateContainer(container: ConstraintLayout, videoState: VideoConnectionState) {

    container.background = ContextCompat.getDrawable(container.context, when(videoState) {
        VideoConnectionState.AGENT_CONNECTING -> R.drawable.background_dark_gray
        VideoConnectionState.AGENT_ONLINE -> R.drawable.background_green
        VideoConnectionState.AGENT_ON_BACKGROUND -> R.drawable.bg_blue_light
    })

}

/**
 * Sets both the status text and a trailing dot icon. The icon is cleared while connecting and
 * shown in the other two states.
 */
@BindingAdapter("videoState")
fun formatVideoAgentStateTextView(videoAgentStateTextView: TextView, videoState: VideoConnectionState) {

    val context = videoAgentStateTextView.context
    // `stringRes` and `drawable` are declared without a value, so each `when` branch must assign
    // both before they are read.
    val stringRes: Int
    val drawable: Drawable?

    when(videoState) {
        VideoConnectionState.AGENT_CONNECTING -> {
            stringRes = R.string.agent_connecting
            // A null drawable here makes the call below remove any dot left from an earlier state.
            drawable = null
        }
        VideoConnectionState.AGENT_ONLINE -> {
            stringRes = R.string.agent_online
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_dot_green)
        }
        VideoConnectionState.AGENT_ON_BACKGROUND -> {
            stringRes = R.string.agent_on_background
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_dot_green)
        }
    }

    videoAgentStateTextView.text = context.getString(stringRes)
    // The drawable goes in the right-hand slot. Passing null for the other three slots clears
    // whatever they held.
    videoAgentStateTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

}

@BindingAdapter("videoSessionState")
fun formatVideoTitleTextView(videoAgentStateTextView: TextView, videoSessionState: VideoConnectionState) {

    val stringRes = when(videoSessionState) {
        VideoConnectionState.AGENT_CONNECTING -> R.string.agent_connecting_title
        VideoConnectionState.AGENT_ONLINE -> R.string.agent_online_title
        // The background state reuses the online title, so only the connecting state has its own
        // title.
        VideoConnectionState.AGENT_ON_BACKGROUND -> R.string.agent_online_title
    }

    videoAgentStateTextView.text = videoAgentStateTextView.context.getString(stringRes)

}

@BindingAdapter("selectedAudioSource")
fun formatAudioSourceLabelTextView(audioSourceLabel: TextView, device: AudioDevice?) {

    // A null device falls back to the speaker label, the same fallback the icon adapter below
    // uses, so the label and the icon agree.
    val stringRes = if (device != null) {
        when(device) {
            is AudioDevice.BluetoothHeadset -> R.string.bluetooth
            is AudioDevice.WiredHeadset -> R.string.headset
            is AudioDevice.Earpiece -> R.string.phone
            is AudioDevice.Speakerphone -> R.string.speaker
        }
    } else { R.string.speaker }

    audioSourceLabel.text = audioSourceLabel.context.getString(stringRes)
    // The content description repeats the visible label, so screen readers announce the same
    // device name.
    audioSourceLabel.contentDescription = audioSourceLabel.context.getString(stringRes)
}

@BindingAdapter("selectedAudioSource")
fun formatAudioSourceButton(audioSourceButton: ImageButton, device: AudioDevice?) {

    val imageRes = if (device != null) {
        when(device) {
            is AudioDevice.BluetoothHeadset -> R.drawable.bluetooth
            is AudioDevice.WiredHeadset -> R.drawable.headset
            is AudioDevice.Earpiece -> R.drawable.phone_call
            is AudioDevice.Speakerphone -> R.drawable.speaker
        }
    } else { R.drawable.speaker }

    audioSourceButton.setImageResource(imageRes)
}
