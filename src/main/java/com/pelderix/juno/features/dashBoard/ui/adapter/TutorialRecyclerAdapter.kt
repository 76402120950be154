/*
 * Lists tutorial options as rows with an icon, a title and a separator line. Tapping a row passes
 * the row's current adapter position to onOptionClickedListener. The last row hides its separator.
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

class TutorialRecyclerAdapter(
    private var items: List<TutorialItemModel>,
    private val onOptionClickedListener: (Int) -> Unit
) : RecyclerView.Adapter<TutorialRecyclerAdapter.TutorialViewHolderAdapter>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolderAdapter {
        return TutorialViewHolderAdapter(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.tutorial_widget_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TutorialViewHolderAdapter, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class TutorialViewHolderAdapter(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: TutorialItemModel) {
            itemView.findViewById<ImageView>(R.id.item_icon)?.setImageResource(item.icon)
            itemView.findViewById<TextView>(R.id.item_title)?.setText(item.title)
            itemView.setOnClickListener {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right after the rows shift. RecyclerView gives NO_POSITION (-1) if the row
                // is no longer bound.
                onOptionClickedListener.invoke(bindingAdapterPosition)
            }

            // The last item hides its separator line
            if (bindingAdapterPosition == itemCount - 1) {
                itemView.findViewById<View>(R.id.viewLine)?.visibility = View.INVISIBLE
            } else {
                itemView.findViewById<View>(R.id.viewLine)?.visibility = View.VISIBLE
            }
        }
    }
}
