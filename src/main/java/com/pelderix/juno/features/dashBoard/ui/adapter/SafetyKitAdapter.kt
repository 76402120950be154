/*
 * Shows a horizontal set of safety kit buttons, each inflated from a layout resource chosen by the
 * caller. Binding picks a main icon and title, and an optional extra icon that can switch on a
 * "new" pill or a lock badge. Buttons whose feature is unavailable are dimmed and can't be
 * clicked. The first and last cards can get wider outer margins. update swaps in a new list and
 * redraws every row.
 */
package com.pelderix.juno.features.dashBoard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelperDefault

/**
 * layout is a layout resource id inflated for every row. shouldUpdateMargins turns on the
 * edge-margin pass in bind.
 */
class SafetyKitAdapter(
    private var items: List<SafetyKitHelperDefault.SafetyKitButton>,
    private val layout: Int,
    private val shouldUpdateMargins: Boolean
) : RecyclerView.Adapter<SafetyKitAdapter.SubscriptionButtonsViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscriptionButtonsViewHolder {
        return SubscriptionButtonsViewHolder(
            LayoutInflater.from(parent.context).inflate(layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SubscriptionButtonsViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Used to update dataset and refresh UI
     */
    fun update(newItems: List<SafetyKitHelperDefault.SafetyKitButton>) {
        items = newItems
        // notifyDataSetChanged rebinds every visible row without computing what changed.
        this.notifyDataSetChanged()
    }

    inner class SubscriptionButtonsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            // The item is read from items at bind time, so rows bound after update show the new
            // list.
            val subscriptionButton = items[position]

            with(itemView){
                if (subscriptionButton.extraIcon != null) {
                    // The lookups use ?. so the same binder can serve a chosen layout that lacks
                    // some of these views.
                    findViewById<ImageView>(R.id.imageViewButtonExtraState)?.let {
                        it.setImageResource(subscriptionButton.extraIcon!!)

                        // Only the new-pill icon gets a spoken description and is exposed to
                        // accessibility services. Any other extra icon is hidden from them.
                        it.importantForAccessibility =
                            if (subscriptionButton.extraIcon == R.drawable.ic_pill_new) {
                                it.contentDescription = context.getString(R.string.pill_new_content_description)
                                View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            } else {
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            }
                    }

                    findViewById<ImageView>(R.id.imageViewNewPill)?.also {
                        if (subscriptionButton.extraIcon == R.drawable.ic_pill_new) {
                            it.contentDescription = context.getString(R.string.pill_new_content_description)
                            it.visibility = View.VISIBLE
                            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        } else {
                            it.visibility = View.GONE
                            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                    }

                    findViewById<ImageView>(R.id.imageViewButtonSecondary)?.also {
                        // The lock badge shows only when the extra icon is the small lock. Any
                        // other extra icon hides it.
                        if (subscriptionButton.extraIcon == R.drawable.ic_lock_small) {
                            it.setImageResource(R.drawable.ic_lock_small)
                            it.visibility = View.VISIBLE
                        } else {
                            it.visibility = View.GONE
                        }
                    }
                } else {
                    // Without an extra icon, every optional view is cleared or hidden, so a
                    // recycled row doesn't keep the badges of the button it showed before.
                    findViewById<ImageView>(R.id.imageViewButtonExtraState)?.also {
                        it.setImageDrawable(null)
                    }

                    findViewById<ImageView>(R.id.imageViewNewPill)?.also {
                        it.visibility = View.GONE
                    }

                    findViewById<ImageView>(R.id.imageViewButtonSecondary)?.also {
                        it.visibility = View.GONE
                    }
                }
                // The main icon, title and card are required: !! throws if the layout lacks them.
                findViewById<ImageView>(R.id.imageViewButtonMain)!!.setImageResource(subscriptionButton.icon)
                findViewById<TextView>(R.id.textViewButtonTitle)!!.setText(subscriptionButton.titleText)

                // Unavailable features are dimmed and not clickable
                val buttonSubscription = findViewById<CardView>(R.id.buttonSubscription)!!
                if (subscriptionButton.featureAvailable) {
                    buttonSubscription.alpha = 1F
                    // Setting a listener makes the card clickable again and resets alpha, so a
                    // recycled row that was once disabled comes back to life.
                    buttonSubscription.setOnClickListener { subscriptionButton.clickListener.invoke() }
                } else {
                    buttonSubscription.alpha = 0.5F
                    buttonSubscription.setOnClickListener(null)
                    // Android's setOnClickListener marks the view clickable even when given null,
                    // so clickability is turned off after it, not before.
                    buttonSubscription.isClickable = false
                }
            }

            // With a single item, position 0 is also the last, and updateMargins takes its
            // first-item branch.
            if (shouldUpdateMargins && (position == 0 || position == items.size-1)) {
                // Option card is first or last item
                val layout = itemView.rootView.findViewById<View>(R.id.buttonSubscription)!!
                updateMargins(position, layout)
            }
        }

        private fun updateMargins(position: Int, view: View) {
            var params = view.layoutParams as ConstraintLayout.LayoutParams
            val resources = view.context.resources

            // The first card gets margin_16 on its left and margin_4 on its right. The last card
            // gets the mirror image. Both get margin_8 top and bottom. Cards in between are not
            // touched here.
            if (position == 0) {
                // Option card is first item
                params.setMargins(
                    resources.getDimension(R.dimen.margin_16).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt(),
                    resources.getDimension(R.dimen.margin_4).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt()

                )
            } else if (position == items.size - 1){
                params.setMargins(
                    resources.getDimension(R.dimen.margin_4).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt(),
                    resources.getDimension(R.dimen.margin_16).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt()
                )
            }
            // Assigning the params back makes the view request a new layout with the changed
            // margins.
            view.layoutParams = params
        }
    }
}
