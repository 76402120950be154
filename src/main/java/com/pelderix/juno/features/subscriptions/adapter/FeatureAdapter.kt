/*
 * Shows a subscription plan's features in a RecyclerView as header rows and expandable feature
 * cards. getItemViewType maps each FeatureDataItem subtype to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the item at that position for the
 * matching holder. Expanded state lives on the Feature objects themselves: a tap flips isExpanded,
 * animates the chevron and re-binds that one position. update replaces the whole list and redraws
 * every row.
 */
package com.pelderix.juno.features.subscriptions.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.util.animateChevronRotation
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.singleClickAction
import com.google.android.material.card.MaterialCardView

class FeatureAdapter(
    private var items: List<FeatureDataItem>,
    private var onUpdateAppClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These codes link getItemViewType to onCreateViewHolder, so the two values must stay
         * distinct.
         */
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than these two makes this throw a ClassCastException.
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.feature_header_list_item, parent, false)
                HeaderViewHolder(view)
            }
            ITEM_VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.feature_list_item, parent, false)
                FeatureViewHolder(view)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed class with no else branch, so a new
        // FeatureDataItem subtype will not compile until it gets a view type here.
        return when (items[position]) {
            is FeatureDataItem.Header -> ITEM_VIEW_TYPE_HEADER
            is FeatureDataItem.Feature -> ITEM_VIEW_TYPE_ITEM
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeatureViewHolder) {
            // The cast holds because the holder was created from getItemViewType for this same
            // position.
            holder.bind(items[position] as FeatureDataItem.Feature)
        } else if (holder is HeaderViewHolder) {
            holder.bind(items[position] as FeatureDataItem.Header)
        }
    }

    override fun getItemCount(): Int = items.size

    fun update(newItems: List<FeatureDataItem>) {
        this.items = newItems
        // Every row is rebound with no diffing, so rows keep their expanded look only if the new
        // list carries isExpanded on its Feature objects.
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(header: FeatureDataItem.Header) {
            val title =
                itemView.findViewById<TextView>(R.id.textViewIncludedFeaturesTitle)
            title?.let {
                // Handle visibility for empty header title
                if (header.planName.isEmpty()) {
                    // INVISIBLE rather than GONE, so an empty plan name still keeps the header's
                    // height.
                    it.visibility = View.INVISIBLE
                } else {
                    // The plan name fills the placeholder in the header title string.
                    val headerText = itemView.context.getString(R.string.included_features_header_title, header.planName)
                    it.text = headerText
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    inner class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(feature: FeatureDataItem.Feature) {
            val title = itemView.findViewById<TextView>(R.id.textViewFeatureTitle)!!
            title.text = feature.title
            val desc = itemView.findViewById<TextView>(R.id.textViewFeatureDetails)!!
            desc.text = feature.description

            // Holders are recycled, so both branches set the icon, border, label, button and
            // description visibility; a property set in only one branch would leak into rows bound
            // later.
            if (!feature.isNew) {
                itemView.findViewById<ImageView?>(R.id.imageViewFeatureIcon)?.apply {
                    // A null icon clears any drawable left from a previous binding.
                    if (feature.icon == null) setImageDrawable(null)
                    else setImageResource(feature.icon)
                }
                // Remove blue border if previously applied
                itemView.findViewById<MaterialCardView>(R.id.cardViewFeature)!!.apply {
                    strokeColor = ResourcesCompat.getColor(resources, android.R.color.transparent, null)
                    strokeWidth = 0
                }

                // Hide "New" label & update button
                itemView.findViewById<TextView>(R.id.textViewNewFeatureLabel)!!.visibility = View.GONE
                itemView.findViewById<Button>(R.id.buttonUpdateApp)!!.visibility = View.GONE

                if (feature.isExpanded) {
                    // Passes the string for what a tap will do: collapse when expanded, expand
                    // when collapsed.
                    itemView.singleClickAction(itemView.context.getString(R.string.collapse))
                    desc.visibility = View.VISIBLE
                } else {
                    itemView.singleClickAction(itemView.context.getString(R.string.expand))
                    desc.visibility = View.GONE
                }
            } else {
                // New features show the pill drawable in place of their own icon.
                itemView.findViewById<ImageView>(R.id.imageViewFeatureIcon)!!.setImageResource(R.drawable.pill_new_blue)
                // Add blue border for new features
                itemView.findViewById<MaterialCardView>(R.id.cardViewFeature)!!.apply {
                    strokeColor = ResourcesCompat.getColor(resources, R.color.adtPrimary_500, null)
                    // getDimension returns pixels as a float, truncated here to whole pixels.
                    strokeWidth = resources.getDimension(R.dimen.stroke_width_2).toInt()
                }

                if (feature.isExpanded) {
                    itemView.singleClickAction(itemView.context.getString(R.string.collapse))
                    desc.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.textViewNewFeatureLabel)!!.visibility = View.GONE
                    // The click listener is set again on each bind of an expanded new feature.
                    itemView.findViewById<Button?>(R.id.buttonUpdateApp)?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            onUpdateAppClicked()
                        }
                    }
                } else {
                    itemView.singleClickAction(itemView.context.getString(R.string.expand))
                    desc.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.textViewNewFeatureLabel)!!.visibility = View.VISIBLE
                    itemView.findViewById<Button>(R.id.buttonUpdateApp)!!.visibility = View.GONE
                }
            }

            // Bring the chevron in line with the item's expanded state, as a recycled view may
            // still run the endless rotation of another, expanded feature.
            itemView.findViewById<View>(R.id.imageViewChevron)!!.apply {
                // Every bind of an expanded row calls this again, including the re-bind that
                // follows a tap.
                if (feature.isExpanded) animateChevronRotation(true)
                else if (animation?.repeatCount == Animation.INFINITE) clearAnimation()
            }

            itemView.setOnClickListener {
                // Toggle expanded state directly on the data object item
                feature.isExpanded = !feature.isExpanded
                if (feature.isExpanded) {
                    itemView.context.announceCurrentScreen(R.string.expanded)
                } else {
                    itemView.context.announceCurrentScreen(R.string.collapsed)
                }
                // Animate the chevron
                val chevron = itemView.findViewById<View>(R.id.imageViewChevron)!!
                chevron.animateChevronRotation(feature.isExpanded)

                // Notify adapter that data at this position has changed
                notifyItemChanged(bindingAdapterPosition)
                // Scroll to the toggled item
                (itemView.parent as RecyclerView).smoothScrollToPosition(bindingAdapterPosition)
            }

            val density = itemView.resources.displayMetrics.density
            // Only screens at density 1.5 or less (for example 1.0 or 1.5) get the smaller pixel
            // text sizes; denser screens keep the sizes from the layout.
            if (density <= 1.5) {
                title.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(R.dimen.textSize_15)
                )
                desc.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(R.dimen.textSize_11)
                )
            }
            updateBottomMargin(itemView)
        }

        private fun updateBottomMargin(view: View) {
            val params = view.layoutParams as RecyclerView.LayoutParams
            // Only the last row gets margin_8 below it; with 5 items lastIndex is 4, so the row at
            // 4 gets it and rows 0 to 3 are reset to 0 in case they held it before recycling.
            if (bindingAdapterPosition == items.lastIndex) {
                params.bottomMargin = view.resources.getDimension(R.dimen.margin_8).toInt()
            } else {
                params.bottomMargin = 0
            }
            // Assigning the params back lets the view pick up the changed margin.
            view.layoutParams = params
        }
    }
}
