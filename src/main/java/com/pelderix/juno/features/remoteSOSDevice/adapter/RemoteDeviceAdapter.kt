/*
 * Shows one row per linked device, with its name, its id in a formatted string, and a battery and
 * signal icon and text. RemoteDeviceUtils, injected through Koin, turns the device's battery level
 * and signal strength into those icons and texts. Tapping a row sends that device's id to the
 * onItemClicked callback. update swaps in a new list only when it differs from the current one,
 * then rebinds every row.
 */
package com.pelderix.juno.features.remoteSOSDevice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.features.remoteSOSDevice.utils.RemoteDeviceUtils
import com.pelderix.juno.services.bleService.LinkedDevice

import org.koin.java.KoinJavaComponent

class RemoteDeviceAdapter(
    private var items: List<LinkedDevice>,
    private val onItemClicked: (id: String) -> Unit
) : RecyclerView.Adapter<RemoteDeviceAdapter.RemoteDeviceViewHolder>() {

    /**
     * Koin resolves this lazily, on the first bind, so RemoteDeviceUtils must be registered in the
     * Koin graph before any row is shown.
     */
    private val remoteDeviceUtils: RemoteDeviceUtils by KoinJavaComponent.inject(RemoteDeviceUtils::class.java)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteDeviceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.remote_device_list_item, parent, false)
        return RemoteDeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RemoteDeviceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun update(newItems: List<LinkedDevice>) {
        // Kotlin's != on lists compares element by element with equals, so a new list whose
        // elements all equal the current ones causes no redraw.
        if (this.items != newItems) {
            this.items = newItems
            // notifyDataSetChanged gives no detail about what changed, so every visible row is
            // rebound and no item animations run.
            notifyDataSetChanged()
        }
    }


    inner class RemoteDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup uses !!, so the list item layout must contain all six view ids or binding
         * throws. The click listener is set again on every bind and captures this item's id, so a
         * recycled holder reports the device it shows now.
         */
        fun bind(content: LinkedDevice) {
            itemView.findViewById<TextView>(R.id.textViewPanicButtonName)!!.text = content.name
            itemView.findViewById<TextView>(R.id.textViewPanicButtonId)!!.text = itemView.context.getString(R.string.linked_device_id, content.id)
            itemView.findViewById<ImageView>(R.id.imageViewBatteryLevel)!!.setImageResource(remoteDeviceUtils.getBatteryDrawable(content.batteryLevel))
            itemView.findViewById<TextView>(R.id.textViewBatteryLevel)!!.text = remoteDeviceUtils.getBatteryDescription(content.batteryLevel)
            itemView.findViewById<TextView>(R.id.textViewSignalStrength)!!.text = remoteDeviceUtils.getSignalStrengthSecondaryDescription(content.signalStrength)
            itemView.findViewById<ImageView>(R.id.imageViewSignalStrength)!!.setImageResource(remoteDeviceUtils.getSignalDrawable(content.signalStrength))
            itemView.setOnClickListener { onItemClicked(content.id) }
        }
    }
}
