/*
 * Data-binding adapter for the shouldBeVisible attribute that resizes a RecyclerView and shows or
 * hides it. The view's layout params must be ConstraintLayout.LayoutParams, or the cast throws.
 */
package com.pelderix.juno.features.groups.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R

@BindingAdapter("shouldBeVisible")
fun updateRecyclerViewVisibility(
    recyclerView: RecyclerView,
    shouldBeVisible: Boolean
) {
    val hasItems =
        if (shouldBeVisible) {
            val layoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
            // A height of 0 is match-constraint in ConstraintLayout, so the list stretches between
            // its constraints.
            layoutParams.height = 0
            recyclerView.layoutParams = layoutParams
            recyclerView.isNestedScrollingEnabled = true
            true
        } else {
            val layoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = recyclerView.context.resources.getDimension(R.dimen.margin_4).toInt()
            recyclerView.layoutParams = layoutParams
            recyclerView.isNestedScrollingEnabled =
                recyclerView.adapter?.itemCount == 1
            false
        }
    // INVISIBLE rather than GONE keeps the shrunken view in the layout pass.
    recyclerView.visibility = if (hasItems) View.VISIBLE else View.INVISIBLE
}
