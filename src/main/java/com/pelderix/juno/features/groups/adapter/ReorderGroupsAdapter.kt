/*
 * Shows app groups as rows that can be dragged into a new order, and reorders the list it was
 * given as the user drags. Pressing a row asks the optional drag listener to start a drag and
 * highlights the row's card. During the drag, onItemMove swaps list entries and moves the row, and
 * onMovementDone puts back the gray card background. Because groups is the caller's MutableList,
 * the caller sees each swap directly.
 */
package com.pelderix.juno.features.groups.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.services.mapService.AppGroup
import java.util.Collections

class ReorderGroupsAdapter(
    private val groups: MutableList<AppGroup>,
    val dragStartListener: OnStartDragListener? = null
) :
    RecyclerView.Adapter<ReorderGroupsAdapter.ReorderGroupViewHolder>(),
    ItemTouchHelperAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReorderGroupViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(com.pelderix.juno.R.layout.reorder_group_list_item_layout, parent, false)
        return ReorderGroupViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ReorderGroupViewHolder, position: Int) {
        holder.bind(groups[position])
    }

    override fun getItemCount(): Int = groups.size

    override fun onItemMove(
        viewHolder: RecyclerView.ViewHolder,
        fromPosition: Int,
        toPosition: Int
    ): Boolean {
        // The swap keeps the list and the shown rows in step only because notifyItemMoved follows
        // with the same two positions; for a move from 2 to 3, entries 2 and 3 trade places.
        Collections.swap(groups, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onMovementDone(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.findViewById<ConstraintLayout>(com.pelderix.juno.R.id.reorder_card)!!
            .background =
            ContextCompat.getDrawable(viewHolder.itemView.context, com.pelderix.juno.R.drawable.bg_gray_rounded_corners_5)
    }

    inner class ReorderGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("ClickableViewAccessibility")
        fun bind(group: AppGroup) {
            itemView.findViewById<TextView>(com.pelderix.juno.R.id.reorder_group_name)!!.text = group.name
            // getQuantityString picks the plural form for the member count, and String.format then
            // fills in that same count, so groups with 1 and 3 members can get different wording.
            itemView.findViewById<TextView>(com.pelderix.juno.R.id.reorder_group_size)!!.text =
                String.format(
                    itemView.resources.getQuantityString(
                        com.pelderix.juno.R.plurals.numberOfMembers,
                        group.members.size
                    ), group.members.size
                )

            itemView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    dragStartListener?.onStartDrag(this)
                    itemView.findViewById<ConstraintLayout>(com.pelderix.juno.R.id.reorder_card)!!.background =
                        ContextCompat.getDrawable(itemView.context, com.pelderix.juno.R.drawable.bg_blue_square_line_1)
                }
                // Returning false leaves the touch unconsumed, so the row's normal touch handling
                // still runs after the drag request.
                false
            }
        }
    }
}
