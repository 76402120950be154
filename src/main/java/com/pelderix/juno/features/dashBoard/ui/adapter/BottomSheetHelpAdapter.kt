/*
 * Shows a fixed list of help topics, each row holding an icon, a title and a description. Rows are
 * bound straight from HelpTopic resource ids. The divider line is hidden on the last row.
 */
package com.pelderix.juno.features.dashBoard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R

class BottomSheetHelpAdapter(private val items: List<HelpTopic>) :
    RecyclerView.Adapter<BottomSheetHelpAdapter.HelpTopicViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpTopicViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bottom_sheet_help_topic_list_item, parent, false)
        return HelpTopicViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: HelpTopicViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class HelpTopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: HelpTopic) {
            itemView.apply {
                // The !! calls throw if the row layout lacks these views.
                findViewById<ImageView>(R.id.imageViewHelpTopic)!!.setImageResource(item.icon)
                findViewById<TextView>(R.id.textViewHelpTopicTitle)!!.setText(item.title)
                findViewById<TextView>(R.id.textViewHelpTopicDescription)!!.setText(item.description)

                // The inner class reads the adapter's itemCount, so this hides the line only on
                // the row bound at the last position.
                if (bindingAdapterPosition == itemCount - 1) {
                    findViewById<View>(R.id.viewLine)?.isInvisible = true
                }
            }
        }
    }

    /**
     * Holds resource ids rather than resolved text and images, so the adapter resolves them
     * against the row's context.
     */
    data class HelpTopic(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        @StringRes val description: Int
    )
}
