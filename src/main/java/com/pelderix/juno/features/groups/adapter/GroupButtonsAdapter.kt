/*
 * RecyclerView adapter for a row of group action buttons. Each GroupActionButtons item supplies a
 * string-resource title, an icon resource and an enabled flag. Binding styles the button's text
 * colour, background and tinted start icon by the enabled flag, and sends clicks to an optional
 * callback. The first and last buttons get asymmetric margins so the outer edges are wider than
 * the gaps between buttons. The caller swaps the whole list through update.
 */
package com.pelderix.juno.features.groups.adapter

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel.GroupActionButtons

class GroupButtonsAdapter(
    private var items: List<GroupActionButtons>,
    private var onItemClicked: ((content: GroupActionButtons) -> Unit)?,
) : RecyclerView.Adapter<GroupButtonsAdapter.GroupButtonsViewHolder>() {

    /**
     * The whole list is replaced and every row is rebound. No diff is made.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(newItems: List<GroupActionButtons>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupButtonsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.group_action_buttons_list_item_layout,
            parent,
            false,
        )
        return GroupButtonsViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupButtonsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class GroupButtonsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            content: GroupActionButtons,
        ) {
            val button: Button = itemView.findViewById(R.id.button_group_action)!!
            // title is a string resource id, not text.
            button.text = button.context.getString(content.title)
            button.isEnabled = content.isEnabled
            button.setTextColor(
                ContextCompat.getColor(
                    button.context,
                    if (content.isEnabled) R.color.white else R.color.textColorDisabledButton,
                ),
            )
            button.background =
                ContextCompat.getDrawable(
                    button.context,
                    if (content.isEnabled) {
                        R.drawable.button_new_color_regular
                    } else {
                        R.drawable.button_new_regular_disabled_1
                    },
                )
            // SRC_ATOP paints the chosen colour only where the icon is opaque, so the icon matches
            // the text colour. If the icon resource gives no drawable, d is null and the button
            // shows no start drawable.
            val d =
                ContextCompat.getDrawable(button.context, content.icon)?.apply {
                    setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                button.context,
                                if (content.isEnabled) {
                                    R.color.white
                                } else {
                                    R.color.textColorDisabledButton
                                },
                            ),
                            PorterDuff.Mode.SRC_ATOP,
                        ),
                    )
                }
            // The relative variant puts the icon on the start side, which is the right side in
            // right-to-left layouts.
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                d,
                null,
                null,
                null,
            )

            button.setOnClickListener {
                // When the callback is null, a click does nothing.
                onItemClicked?.invoke(content)
            }

            // Only the edge positions get new margins. With a single item, position 0 is also
            // lastIndex, and updateMargins takes the 0 branch.
            if (bindingAdapterPosition == 0 || bindingAdapterPosition == items.lastIndex) {
                updateMargins(bindingAdapterPosition, button)
            }
        }

        private fun updateMargins(
            position: Int,
            view: View,
        ) {
            val params =
                view.layoutParams as ConstraintLayout.LayoutParams
            with(view.context.resources) {
                // setMargins takes left, top, right and bottom. The first button gets 8 on the
                // left and 4 on the right, and the last button gets the mirror, so the inner gaps
                // stay narrow. Both get 8 at the bottom.
                when (position) {
                    0 -> {
                        params.setMargins(
                            getDimension(R.dimen.margin_8).toInt(),
                            0,
                            getDimension(R.dimen.margin_4).toInt(),
                            getDimension(R.dimen.margin_8).toInt(),
                        )
                    }

                    items.lastIndex -> {
                        params.setMargins(
                            getDimension(R.dimen.margin_4).toInt(),
                            0,
                            getDimension(R.dimen.margin_8).toInt(),
                            getDimension(R.dimen.margin_8).toInt(),
                        )
                    }
                }
            }
            // Assigning the params back triggers a new layout with the changed margins.
            view.layoutParams = params
        }
    }
}
