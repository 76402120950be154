/*
 * Bridges ItemTouchHelper to ItemTouchHelperAdapter. Each step of a drag becomes an onItemMove
 * call with the dragged row's position and the target row's position. The drop ends with
 * onMovementDone.
 */
package com.pelderix.juno.features.groups.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves rows of a vertical list up and down for the adapter. Drags are started by the adapter's
 * OnStartDragListener, not by a long press; rows cannot be swiped away.
 */
class ReorderHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    /**
     * Because long press is off, a drag starts only when startDrag is called on the
     * ItemTouchHelper.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /**
     * The adapter's answer is passed back to ItemTouchHelper, which treats false as a refused move
     * and keeps the row in place.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = adapter.onItemMove(viewHolder, viewHolder.adapterPosition, target.adapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // This runs after the superclass resets the row's appearance, once per finished drag, so
        // the adapter sees the final order.
        adapter.onMovementDone(viewHolder)
    }
}
