/*
 * Rebuilds the whole table on every populate call. Old rows are removed, then a header row is
 * added, followed by one horizontal row per entry in list order. newRow supplies each row's title
 * view, and cell gives every plan cell equal weight. The columns therefore line up across rows
 * when every row has as many cells as there are plan names.
 */
package com.pelderix.juno.features.subscriptions.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelderix.juno.R

/**
 * Fills the comparison table: a header row with the plan names, then one row per feature (a check
 * mark in each plan that has it) or per feature attribute (each plan's limit, "-" where absent).
 * Each row starts with a title inflated from titleLayout, whose root is a TextView sized as the
 * first column; the plan columns share the rest of the width equally.
 */
class SubscriptionsComparisonViewHelper(private val table: LinearLayout) {

    fun populate(
        planNames: List<String>,
        rows: List<Row>,
        titleLayout: Int,
        onFeatureClicked: ((Row.FeatureRow) -> Unit)? = null
    ) {
        table.removeAllViews()
        table.orientation = LinearLayout.VERTICAL
        // The header's title cell is left empty so that the plan names sit over the plan columns.
        table.addView(newRow(titleLayout, "").apply {
            planNames.forEach { addView(cell(TextView(context).apply { text = it })) }
        })
        rows.forEach { row ->
            when (row) {
                is Row.FeatureRow -> table.addView(newRow(titleLayout, row.title).apply {
                    row.featuresStatus.forEach { available ->
                        addView(cell(ImageView(context).apply {
                            // An unavailable feature still gets an empty ImageView, which keeps
                            // the later cells in their columns.
                            if (available) setImageResource(R.drawable.ic_checkmark_small)
                        }))
                    }
                    if (row.hasAttributes && onFeatureClicked != null) {
                        // Only the title view, child 0, takes clicks, and only when the row has
                        // attributes and a handler was given.
                        getChildAt(0).setOnClickListener { onFeatureClicked(row) }
                    }
                })

                is Row.FeatureAttributeRow -> table.addView(newRow(titleLayout, row.title).apply {
                    row.featureAttributesStatus.forEach { limit ->
                        addView(cell(TextView(context).apply { text = limit?.toString() ?: "-" }))
                    }
                })
            }
        }
    }

    private fun newRow(titleLayout: Int, title: String) = LinearLayout(table.context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val titleView = LayoutInflater.from(context).inflate(titleLayout, this, false) as TextView
        titleView.text = title
        addView(titleView)
    }

    private fun <V : android.view.View> cell(view: V): V = view.apply {
        // A width of 0 with weight 1 splits the space left after the title equally among the plan
        // cells.
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        (this as? TextView)?.gravity = Gravity.CENTER
    }
}
