/*
 * Shows subscription options, styling each row from two independent flags. isActive picks the
 * background and the description text; isLegacy picks clickability, the chevron, the legacy note
 * and the description icon. Both branches of each flag set every view property they touch, so a
 * recycled row cannot keep stale styling. The list is swapped wholesale through updateData, which
 * rebinds every row.
 */
package com.pelderix.juno.features.settings.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.features.settings.viewModel.subscriptions.ManageSubscriptionsViewModel

/**
 * A var so updateData can replace the list reference.
 */
class SettingsSubscriptionsAdapter(
    private var subscriptionOptions : List<ManageSubscriptionsViewModel.SettingsSubscription>
) : RecyclerView.Adapter<SettingsSubscriptionsAdapter.SettingsSubscriptionsViewHolder>() {

        /**
         * A nested class rather than an inner one: it needs nothing from the adapter, because
         * clicks go through each item's own clickListener.
         */
        class SettingsSubscriptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @SuppressLint("DefaultLocale")
            fun bind(item: ManageSubscriptionsViewModel.SettingsSubscription) {
                itemView.run {
                    findViewById<TextView>(R.id.textViewTitle)?.text = item.name

                    if (item.isActive){
                        // The drawable is resolved with a fresh theme created from resources, not
                        // with the activity's theme.
                        findViewById<ConstraintLayout>(R.id.container)?.background = ResourcesCompat.getDrawable(
                            resources, R.drawable.background_white_blue_border, resources.newTheme()
                        )
                        findViewById<TextView>(R.id.textViewDescription)?.also {
                            it.text =
                                when{
                                    item.isLegacy -> it.context.getString(R.string.legacy_subscription)
                                    item.period == null -> it.context.getString(R.string.free_active_subscription)
                                    else ->it.context.getString(R.string.active_subscription, item.period)
                                }
                            // VISIBLE must be set again here because the inactive branch sets GONE
                            // on rows that may be recycled.
                            it.visibility = View.VISIBLE
                        }
                    } else {
                        findViewById<ConstraintLayout>(R.id.container)?.background = ResourcesCompat.getDrawable(
                            resources, R.drawable.background_white, resources.newTheme()
                        )
                        findViewById<TextView>(R.id.textViewDescription)?.visibility = View.GONE
                    }

                    if (item.isLegacy){
                        // The listener is cleared explicitly so a row reused from a non-legacy
                        // item stops responding to taps.
                        setOnClickListener(null)
                        findViewById<ImageView>(R.id.imageViewChevron)?.visibility = View.GONE
                        findViewById<TextView>(R.id.textViewDescriptionLegacy)?.visibility = View.VISIBLE
                        // Removes any icon a non-legacy bind placed on the description.
                        findViewById<TextView>(R.id.textViewDescription)?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    } else {
                        setOnClickListener {
                            // clickListener is nullable. When it is null the row still takes the
                            // tap but nothing happens.
                            item.clickListener?.invoke()
                        }
                        findViewById<ImageView>(R.id.imageViewChevron)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.textViewDescriptionLegacy)?.visibility = View.GONE
                        // The active-subscription icon goes in the relative start slot, before the
                        // text.
                        findViewById<TextView>(R.id.textViewDescription)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(context, R.drawable.subscription_active), null, null, null
                        )
                    }

                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsSubscriptionsViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_subscriptions_list_item, parent, false)
            return SettingsSubscriptionsViewHolder(view)
        }

        override fun getItemCount(): Int = subscriptionOptions.size

        override fun onBindViewHolder(holder: SettingsSubscriptionsViewHolder, position: Int) {
            val item = subscriptionOptions[position]
            holder.bind(item)
        }

    /**
     * Keeps the caller's list by reference, and notifyDataSetChanged rebinds every visible row
     * with no item animations.
     */
    fun updateData(items: List<ManageSubscriptionsViewModel.SettingsSubscription>){
        subscriptionOptions = items
        notifyDataSetChanged()
    }
}
