/*
 * Shows a read-only list of detail rows, each with an icon, a title, and an optional coloured
 * description and subtitle. update always replaces the list and rebinds every row. Holders are
 * recycled, so bind sets the visibility of the optional views on every pass. A stale description
 * or subtitle from an earlier item therefore does not stay on screen.
 */
package com.pelderix.juno.features.remoteSOSDevice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R

class RemoteDeviceDetailsAdapter(
    private var items: List<RemoteDeviceDetail>
) : RecyclerView.Adapter<RemoteDeviceDetailsAdapter.RemoteDeviceDetailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteDeviceDetailsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.remote_device_details_list_item, parent, false)
        return RemoteDeviceDetailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RemoteDeviceDetailsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun update(newItems: List<RemoteDeviceDetail>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * description, descriptionColor and subtitle default to null, which hides that part of the
     * row. The code treats descriptionColor as a color resource id: it passes it to
     * ContextCompat.getColor and matches it against R.color entries to pick the status dot.
     */
    data class RemoteDeviceDetail(@DrawableRes val icon: Int, val title: String, val description: String? = null, @ColorInt val descriptionColor: Int? = null, val subtitle: String? = null)

    inner class RemoteDeviceDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(content: RemoteDeviceDetail) {
            itemView.apply {
                findViewById<ImageView>(R.id.imageViewIconDetails)?.setImageResource(content.icon)
                findViewById<TextView>(R.id.textViewTitleDetails)?.setText(content.title)
                // The description view is first shown or hidden from description alone. The block
                // below fills it only when there is text.
                findViewById<TextView>(R.id.textViewDescriptionDetails)?.isVisible = content.description != null
                content.description?.let { description ->
                    findViewById<TextView>(R.id.textViewDescriptionDetails)?.apply {
                        isVisible = true
                        text = description
                        content.descriptionColor?.let {
                            setTextColor(ContextCompat.getColor(context, it))
                        }
                        // Status dot next to the description follows its color
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, when (content.descriptionColor) {
                            // For example, adtDanger_500 gives a red dot and colorAccent a green
                            // one. A null color or any other color gives the yellow dot.
                            R.color.adtDanger_500 -> R.drawable.ic_dot_red_small
                            R.color.colorAccent -> R.drawable.ic_dot_green_small
                            else -> R.drawable.ic_dot_yellow
                        }, 0)
                    }
                }
                findViewById<TextView>(R.id.textViewTitleSubtitle)?.apply {
                    // isNullOrEmpty hides an empty subtitle just like a null one. An empty
                    // description, by contrast, is still shown, because only null hides it.
                    if (content.subtitle.isNullOrEmpty()) {
                        isVisible = false
                    } else {
                        isVisible = true
                        text = content.subtitle
                    }
                }
            }
        }
    }
}
