/*
 * Shows a list of rows, each with an icon, a localized title and a divider; tapping a row hands
 * that row's url to the action callback. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder passes the item at the given position to the inner holder's bind. The holder
 * also reads the adapter's shared items list to decide whether the divider is hidden. Calling
 * update swaps in a new list and redraws every row.
 */
package com.pelderix.juno.features.remoteSOSDevice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R

class RemoteDevicesInfoAdapter(private var items: List<RemoteDevicesInfo>,
                               private val action: (String) -> Unit
) : RecyclerView.Adapter<RemoteDevicesInfoAdapter
.RemoteDevicesInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteDevicesInfoViewHolder {
        return RemoteDevicesInfoViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.remote_device_info_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RemoteDevicesInfoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // The whole list is rebound, not just changed rows, because each row's divider depends on the
    // list size. For example, if a third item is appended, the old second row must show its
    // divider again.
    fun update(newItems: List<RemoteDevicesInfo>) {
        items = newItems
        notifyDataSetChanged()
    }

    // It is inner so bind can read the adapter's items and action.
    inner class RemoteDevicesInfoViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        fun bind(content: RemoteDevicesInfo) {
            // Each !! throws if the inflated layout lacks that view id.
            itemView.findViewById<ImageView>(R.id.imageViewRemoteDeviceInfo)!!.setImageResource(content.icon)
            itemView.findViewById<TextView>(R.id.textViewRemoteDeviceInfoTitle)!!.text =
                    itemView.context.getString(content.title)
            // The divider is hidden below the last item
            itemView.findViewById<View>(R.id.remoteDeviceInfoDivider)!!.visibility =
                    if (bindingAdapterPosition == items.size - 1) View.INVISIBLE
                    else View.VISIBLE

            // The listener is set again on every bind, so a recycled view reports the url of the
            // item it now shows.
            itemView.setOnClickListener {
                action(content.url)
            }
        }
    }

    data class RemoteDevicesInfo(
            @DrawableRes val icon: Int,
            @StringRes val title: Int,
            val url: String
    )
}
