/*
 * Sizes the selection image and moves it onto one plan column, using the table's current x, y and
 * height, so it gives a useful result only after the table has been laid out.
 */
package com.pelderix.juno.features.subscriptions.utils

import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Lays the selection frame over one plan column of the comparison table. The frame and the table
 * share a parent; the plan columns share the table width left of the first (title) column.
 */
class SubscriptionSelectionViewHelper(
    private val subscriptionSelection: ImageView,
    private val table: LinearLayout,
    private val columnsNumber: Int
) {
    fun init(selectedColumn: Int, tableWidth: Int, firstColumnSize: Float) {
        if (columnsNumber <= 0) return
        // With tableWidth 300, firstColumnSize 60 and 3 columns, each column is 80 wide, and
        // column 1 starts 60 + 80 = 140 right of table.x.
        val columnWidth = (tableWidth - firstColumnSize) / columnsNumber
        subscriptionSelection.layoutParams = subscriptionSelection.layoutParams.apply {
            width = columnWidth.toInt()
            height = table.height
        }
        subscriptionSelection.x = table.x + firstColumnSize + selectedColumn * columnWidth
        subscriptionSelection.y = table.y
    }
}
