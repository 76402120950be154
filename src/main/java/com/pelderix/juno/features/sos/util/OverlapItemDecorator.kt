/*
 * Gives every list item after the first a left offset of overlap pixels, and RecyclerView applies
 * that offset when it lays the item out.
 */
package com.pelderix.juno.features.sos.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shifts every item of a horizontal list but the first by overlap pixels on its leading side; a
 * negative overlap makes the items overlap.
 */
class OverlapItemDecorator(private val overlap: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view no longer in the adapter reports position -1 and, like position 0, keeps zero
        // offsets.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(overlap, 0, 0, 0)
        }
    }
}
