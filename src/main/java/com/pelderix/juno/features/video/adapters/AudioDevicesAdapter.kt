/*
 * Shows a list of audio output devices, each as a label plus a round icon button, and reports a
 * tapped device through the `onItemSelected` callback. Each row decides at bind time whether it is
 * highlighted by comparing its device with `videoService.selectedAudioDevice.value`. A row's
 * highlight therefore changes only when the row is bound again, which `update` causes for every
 * visible row.
 */
package com.pelderix.juno.features.video.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.services.videoService.VideoService
import com.twilio.audioswitch.AudioDevice

/**
 * `items` is a `var` so that `update` can swap in a new list without building a new adapter.
 */
class AudioDevicesAdapter(private var items: List<AudioDevice>,
                          private val videoService: VideoService,
                          private val onItemSelected: ((selectedDevice: AudioDevice) -> Unit)
):
    RecyclerView.Adapter<AudioDevicesAdapter.AudioDevicesViewHolder>() {

    inner class AudioDevicesViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(audioDevice: AudioDevice) {

            // This `when` has no `else`, so it compiles only while its branches cover every
            // `AudioDevice` subtype. A new subtype has to be added here and in the icon mapping
            // below.
            itemView.findViewById<TextView>(R.id.audioSourceLabel)!!.text = when(audioDevice) {
                is AudioDevice.BluetoothHeadset -> itemView.context.getString(R.string.bluetooth)
                is AudioDevice.WiredHeadset -> itemView.context.getString(R.string.headset)
                is AudioDevice.Earpiece -> itemView.context.getString(R.string.phone)
                is AudioDevice.Speakerphone -> itemView.context.getString(R.string.speaker)
            }

            // The selection is read once, when the row is bound, so a later change of device
            // leaves this row's look stale until it is rebound.
            val selected = audioDevice == videoService.selectedAudioDevice.value
            val deviceImage = when(audioDevice) {
                is AudioDevice.BluetoothHeadset -> R.drawable.bluetooth
                is AudioDevice.WiredHeadset -> R.drawable.headset
                is AudioDevice.Earpiece -> R.drawable.phone_call
                is AudioDevice.Speakerphone -> R.drawable.speaker
            }
            // A selected row is a filled white circle with a dark icon, and any other row is a
            // white outline with a white icon, so the two looks swap contrast.
            val backgroundCircleDrawable = if (selected) { R.drawable.button_white }
                else { R.drawable.button_oval_white_line }
            val imageColor = if (selected) { R.color.grayShade_45 } else { R.color.white }

            itemView.findViewById<ImageButton>(R.id.audioSourceButton)!!.also {
                it.setImageResource(deviceImage)
                it.background = ContextCompat.getDrawable(it.context, backgroundCircleDrawable)
                it.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(it.context, imageColor))
            }

            // The listener is reset on each bind because a recycled holder would otherwise report
            // the device it showed before.
            itemView.setOnClickListener {
                onItemSelected.invoke(audioDevice)
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AudioDevicesViewHolder {
        // `attachToRoot` is false because `RecyclerView` adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.audio_source_item_view, parent, false)
        return AudioDevicesViewHolder(view)
    }

    override fun onBindViewHolder(holder: AudioDevicesViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * `notifyDataSetChanged` rebinds every visible row, which also refreshes each row's selected
     * highlight.
     */
    fun update(newItems: List<AudioDevice>) {
        items = newItems
        notifyDataSetChanged()
    }


}
