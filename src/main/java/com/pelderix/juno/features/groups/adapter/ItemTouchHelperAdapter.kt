/*
 * These are callbacks an adapter implements to handle a row being dragged between positions and
 * the drag finishing.
 */
package com.pelderix.juno.features.groups.adapter

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchHelperAdapter {
    fun onItemMove(viewHolder: RecyclerView.ViewHolder, fromPosition: Int, toPosition: Int): Boolean
    fun onMovementDone(viewHolder: RecyclerView.ViewHolder)
}
