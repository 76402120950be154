/*
 * Shows a list of feature rows in a RecyclerView, inflating one row layout for each item. Each row
 * shows the feature title. A row with attributes gets a trailing info icon, and clicking it passes
 * that row to the comparison callback. On screens with density 1.5 or lower, the text is made
 * smaller and the top margins are tightened.
 */
package com.pelderix.juno.features.subscriptions.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.features.subscriptions.utils.Row

/**
 * RecyclerView adapter for downgrade feature lists. Displays feature names with optional info icons.
 */
class DowngradeFeatureAdapter(
    private var items: List<Row.FeatureRow>,
    private val onShowFeatureAttributesComparison: (Row.FeatureRow) -> Unit,
) : RecyclerView.Adapter<DowngradeFeatureAdapter.DowngradeFeatureViewHolder>() {

    /**
     * Every position uses the same view type, so one layout serves all rows; attachToRoot is false
     * because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DowngradeFeatureViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.downgrade_feature_list_item, parent, false)
        return DowngradeFeatureViewHolder(view)
    }

    override fun onBindViewHolder(holder: DowngradeFeatureViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class DowngradeFeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Row.FeatureRow) {
            // The !! fails at once with an exception if the layout has no featureName view.
            val title = itemView.findViewById<TextView>(R.id.featureName)!!
            title.text = item.title
            if (item.hasAttributes) {
                // The relative end slot puts the icon after the text, so it is on the right in
                // left-to-right layouts and on the left in right-to-left ones.
                title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(title.context, R.drawable.ic_info_blue_1),
                    null
                )
                // The whole row is clickable, not just the icon, and the listener captures this
                // bind's item, so each rebind replaces it.
                itemView.setOnClickListener {
                    onShowFeatureAttributesComparison(item)
                }
            } else {
                // Recycled views may still carry the icon and listener of a previous row
                title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                itemView.setOnClickListener(null)
            }

            // Density is the same for every row on a device, so recycled rows always take the same
            // branch and never need these changes undone.
            if (itemView.resources.displayMetrics.density <= 1.5f) {
                title.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.resources.getDimension(R.dimen.textSize_11)
                )

                // The cast requires the title's parent to be a ConstraintLayout, and assigning
                // layoutParams back makes the view lay itself out again.
                val titleLayoutParams = title.layoutParams as ConstraintLayout.LayoutParams
                titleLayoutParams.topMargin =
                    itemView.resources.getDimension(R.dimen.margin_8).toInt()
                title.layoutParams = titleLayoutParams

                val divider = itemView.findViewById<View>(R.id.divider)!!
                val dividerLayoutParams = divider.layoutParams as ConstraintLayout.LayoutParams
                dividerLayoutParams.topMargin =
                    itemView.resources.getDimension(R.dimen.margin_8).toInt()
                divider.layoutParams = dividerLayoutParams
            }
        }
    }
}
