/*
 * Shows a list of feature requirements as rows, each with a start icon, a name and an optional end
 * icon. onCreateViewHolder inflates the row layout, onBindViewHolder hands the item to the holder,
 * and the holder turns resource ids into drawables and text. update swaps in a whole new list and
 * redraws every row. A row whose end icon is the small checkmark is dimmed to half opacity.
 */
package com.pelderix.juno.features.roadsideAssistance.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashRequirementsViewModel.FeatureRequirement

/**
 * items is a public var. Assigning it directly sends no change notification, whereas update both
 * assigns and notifies.
 */
class FeatureRequirementsAdapter(
    var items: List<FeatureRequirement>
) : RecyclerView.Adapter<FeatureRequirementsAdapter.VehicleInfoRequirementsViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VehicleInfoRequirementsViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.roadside_and_crash_requirement_list_item, parent, false)
        return VehicleInfoRequirementsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: VehicleInfoRequirementsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    fun update(newItems: List<FeatureRequirement>) {
        items = newItems
        // notifyDataSetChanged rebinds all rows without diffing, so no item animations run.
        notifyDataSetChanged()
    }

    inner class VehicleInfoRequirementsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(featureRequirement: FeatureRequirement) {
            // Views are looked up on every bind instead of being cached in the holder. The !!
            // throws if the inflated layout lacks one of these ids.
            val imageViewStart: ImageView = itemView.findViewById(R.id.imageViewStart)!!
            // newTheme gives an empty theme, so attributes from the activity theme are not applied
            // when the drawable is resolved.
            imageViewStart.setImageDrawable(
                ResourcesCompat.getDrawable(
                    itemView.resources,
                    featureRequirement.iconStart,
                    itemView.resources.newTheme()
                )
            )
            val textViewPrereqName: TextView = itemView.findViewById(R.id.textViewRequirement)!!
            textViewPrereqName.text = itemView.context.getString(featureRequirement.name)
            // Alpha is set on every bind, so a recycled row that was dimmed earlier goes back to
            // full opacity when its new item is not checked.
            setAlpha(featureRequirement, textViewPrereqName, imageViewStart)
            // A null iconEnd gives a null drawable, which clears any icon left over from a
            // recycled row.
            itemView.findViewById<ImageView>(R.id.imageViewEnd)!!.setImageDrawable(
                featureRequirement.iconEnd?.let {
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        it,
                        itemView.resources.newTheme()
                    )
                }
            )
        }

        private fun setAlpha(featureRequirement: FeatureRequirement, textViewPrereqName: TextView, imageViewStart: ImageView) {
            // For example, an iconEnd equal to ic_checkmark_small gives the text and start icon an
            // alpha of 0.5. Any other id, or null, gives 1. The end icon itself keeps its own
            // alpha.
            if (featureRequirement.iconEnd == R.drawable.ic_checkmark_small) {
                textViewPrereqName.alpha = .5f
                imageViewStart.alpha = .5f
            } else {
                textViewPrereqName.alpha = 1f
                imageViewStart.alpha = 1f
            }
        }
    }
}
