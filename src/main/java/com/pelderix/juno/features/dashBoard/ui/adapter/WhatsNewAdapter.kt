/*
 * Shows a read-only list of "what's new" entries, each row filled from a TutorialItemModel with an
 * icon, a title and a description. Every row uses the same layout, and the rows have no click
 * handling.
 */
package com.pelderix.juno.features.dashBoard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.model.TutorialItemModel

class WhatsNewAdapter(
    private var items: List<TutorialItemModel>
) : RecyclerView.Adapter<WhatsNewAdapter.WhatsNewViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhatsNewViewHolder {
        return WhatsNewViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.whats_new_list_item_2, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: WhatsNewViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class WhatsNewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup uses ?., so a view missing from the layout is skipped instead of failing the
         * bind.
         */
        fun bind(item: TutorialItemModel) {
            itemView.findViewById<ImageView>(R.id.item_icon)?.setImageResource(item.icon)
            itemView.findViewById<TextView>(R.id.item_title)?.setText(item.title)
            itemView.findViewById<TextView>(R.id.item_description)?.setText(item.description)
        }
    }
}
