/*
 * Backs a drag-to-reorder list of safety kit buttons, drawing each row's icon and title from the
 * button it holds. Pressing a row asks the drag listener to start a drag and paints the card blue.
 * While the drag runs, each move swaps two entries in the shared list and tells the RecyclerView
 * about it. When the move ends, the card gets its gray background back.
 */
package com.pelderix.juno.features.dashBoard.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelperDefault
import com.pelderix.juno.features.groups.adapter.ItemTouchHelperAdapter
import com.pelderix.juno.features.groups.adapter.OnStartDragListener

import java.util.Collections

/**
 * safetyFeatures is the caller's own mutable list, and drags reorder it in place, so whoever
 * passed it in reads the new order from that same list. When dragStartListener is null, a touch
 * only changes the card's highlight.
 */
class ReorderSafetyKitAdapter(
    private val safetyFeatures: MutableList<SafetyKitHelperDefault.SafetyKitButton>,
    val dragStartListener: OnStartDragListener? = null
) : RecyclerView.Adapter<ReorderSafetyKitAdapter.ReorderSafetyKitViewHolder>(), ItemTouchHelperAdapter {

    inner class ReorderSafetyKitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("ClickableViewAccessibility")
        fun bind(safetyKitFeature: SafetyKitHelperDefault.SafetyKitButton) {
            itemView.findViewById<ImageView>(R.id.reorder_safety_kit_icon)!!.setImageResource(safetyKitFeature.icon)
            itemView.findViewById<TextView>(R.id.reorder_safety_kit_title)!!.text =
                itemView.context.getString(safetyKitFeature.titleText)

            // Touching the item starts the drag and highlights the card
            itemView.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // this is the view holder, so the listener gets the exact row that was
                    // pressed.
                    dragStartListener?.onStartDrag(this)
                    itemView.findViewById<ConstraintLayout>(R.id.reorder_safety_kit_card)!!.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_blue_square_line_1)
                }
                // Returning false leaves the touch unconsumed, so the event still reaches the
                // row's other touch handling.
                return@setOnTouchListener false
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReorderSafetyKitViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.reorder_safety_kit_list_item_layout, parent, false)
        return ReorderSafetyKitViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReorderSafetyKitViewHolder, position: Int) {
        val safetyKitFeature = safetyFeatures[position]
        holder.bind(safetyKitFeature)
    }

    override fun getItemCount(): Int {
        return safetyFeatures.size
    }

    override fun onItemMove(
        viewHolder: RecyclerView.ViewHolder,
        fromPosition: Int,
        toPosition: Int
    ) : Boolean {
        // Swapping the two entries keeps the list in step with the screen: moving row 0 to row 1
        // in [A, B, C] gives [B, A, C].
        Collections.swap(safetyFeatures, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onMovementDone(viewHolder: RecyclerView.ViewHolder) {
        // Puts back the gray rounded background, undoing the blue highlight set on touch-down.
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.reorder_safety_kit_card)!!.background =
            ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.bg_gray_rounded_corners_5)
    }
}
