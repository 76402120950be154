/*
 * Shows a row of spot icons, one of them marked selected, and styles each icon by its isSelected
 * flag. A click first runs refreshSelected with the row's position, which rewrites isSelected on
 * every item and rebinds them all. It then passes the item and position to the optional
 * onItemClicked callback. The selection lives in the SpotIcon objects themselves, so the list
 * passed in carries the user's choice.
 */
package com.pelderix.juno.features.groups.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.services.mapService.SpotIcon

class SpotIconsAdapter(
    private var items: List<SpotIcon>,
    private var onItemClicked: ((SpotIcon, Int) -> Unit)?
) : RecyclerView.Adapter<SpotIconsAdapter.SpotIconsViewHolder>() {
    private var selectedPos: Int

    init {
        // indexOfFirst gives -1 when no item is marked selected, and the first match if several
        // are.
        selectedPos = items.indexOfFirst { it.isSelected }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotIconsViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(com.pelderix.juno.R.layout.spot_icon_list_item_layout, parent, false)
        // Each holder gets refreshSelected as its click hook, so the selection logic stays in the
        // adapter, which owns items.
        return SpotIconsViewHolder((itemView), ::refreshSelected)
    }

    private fun refreshSelected(position: Int) {
        selectedPos = position
        for (i in items.indices) {
            items[i].isSelected = (i == position)
        }
        // Both the old and the new selected row need restyling, for example when the selection
        // moves from 1 to 4, and refreshing the whole range covers both wherever they are.
        notifyItemRangeChanged(0, items.size)
    }

    override fun onBindViewHolder(holder: SpotIconsViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SpotIconsViewHolder(
        itemView: View,
        val onCheckListener: (position: Int) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: SpotIcon) {
            itemView.apply {
                findViewById<ImageView?>(com.pelderix.juno.R.id.spot_icon)?.let { iconImageView ->

                    val iconBackground: Int
                    val iconColor: Int
                    if (item.isSelected) {
                        iconBackground = com.pelderix.juno.R.drawable.button_new_color_regular_default
                        iconColor = com.pelderix.juno.R.color.adtGrey_300
                        iconImageView.contentDescription = iconImageView.context.getString(com.pelderix.juno.R.string.icon_selected, item.spotCategoryName.name)
                    } else {
                        iconBackground = com.pelderix.juno.R.drawable.bg_gray_rounded
                        iconColor = com.pelderix.juno.R.color.adtPrimary_500
                        iconImageView.contentDescription = iconImageView.context.getString(com.pelderix.juno.R.string.icon_unselected, item.spotCategoryName.name)
                    }
                    iconImageView.background =
                        ContextCompat.getDrawable(
                            iconImageView.context,
                            iconBackground
                        )
                    iconImageView.setImageDrawable(
                        ContextCompat.getDrawable(iconImageView.context, item.icon).apply {
                            // getDrawable can return null, hence this?; SRC_ATOP paints the tint
                            // color over only the icon's non-transparent pixels, so the icon keeps
                            // its shape.
                            this?.colorFilter =
                                PorterDuffColorFilter(
                                    ContextCompat.getColor(
                                        iconImageView.context,
                                        iconColor
                                    ), PorterDuff.Mode.SRC_ATOP
                                )
                        }
                    )
                }

                setOnClickListener {
                    // Selection is updated before the callback, so onItemClicked already sees the
                    // clicked item with isSelected true.
                    onCheckListener.invoke(bindingAdapterPosition)
                    onItemClicked?.invoke(item, bindingAdapterPosition)
                }
            }
        }
    }
}
