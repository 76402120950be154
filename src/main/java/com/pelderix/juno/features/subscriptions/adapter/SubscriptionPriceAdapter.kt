/*
 * Shows a selectable list of subscription plans, each with a price, an optional promo price, a
 * period and an optional savings label. Each plan gets one of two row layouts, depending on
 * whether it has a promo price. Tapping an unselected row first calls the adapter's
 * refreshSelected, which rewrites isSelected on every item and rebinds all rows. It then calls the
 * caller's onPlanClicked with the same position. Rows are rebuilt entirely from the
 * SubscriptionPrice objects, so their isSelected flags are the single source of selection state.
 */
package com.pelderix.juno.features.subscriptions.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R

class SubscriptionPriceAdapter(
    private var items: List<SubscriptionPrice>,
    private var onPlanClicked: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as the index of the first item flagged selected, or -1 when no item is;
     * refreshSelected overwrites it on each tap.
     */
    private var selectedPosition = items.indexOfFirst { it.isSelected }

    override fun getItemViewType(position: Int): Int {
        // The layout depends only on whether promoPrice is set; for example, a plan with
        // promoPrice null gets ITEM_VIEW_TYPE_DEFAULT (1).
        return if (items[position].promoPrice == null) ITEM_VIEW_TYPE_DEFAULT else ITEM_VIEW_TYPE_WITH_PROMO
    }

    /**
     * Both layouts wire the holder's click callback to refreshSelected, so selection works the
     * same in each; any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionPriceViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_WITH_PROMO -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.subscription_price_promo_list_item, parent, false)
                SubscriptionPriceViewHolder(v) {
                    refreshSelected(it)
                }
            }

            ITEM_VIEW_TYPE_DEFAULT -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.subscription_price_list_item, parent, false)
                SubscriptionPriceViewHolder(v) {
                    refreshSelected(it)
                }
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Mutates the SubscriptionPrice objects in place, so whoever else holds them sees the new
     * flags. With three items and index 2, the flags become false, false, true.
     */
    private fun refreshSelected(selectedPosition: Int) {

        this.selectedPosition = selectedPosition
        items.forEachIndexed { index, it ->
            it.isSelected = index == selectedPosition
        }
        // Notifies the whole range rather than one row, so the previously selected row also
        // rebinds and loses its highlight.
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns SubscriptionPriceViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubscriptionPriceViewHolder).bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the list reference and rebinds every row; each row's selection comes from the new
     * items' isSelected flags.
     */
    fun update(newItems: List<SubscriptionPrice>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    /**
     * Declared inner so bind can reach the adapter's onPlanClicked.
     */
    inner class SubscriptionPriceViewHolder(itemView: View, private val selectedClickListener: (position: Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        @SuppressLint("DefaultLocale")
        fun bind(subscriptionPrice: SubscriptionPrice) {

            // Price
            itemView.findViewById<TextView?>(R.id.textViewPrice)?.also {
                it.text = subscriptionPrice.price.displayPrice

                if (subscriptionPrice.promoPrice != null) {
                    // The regular price is struck through only when a promo price replaces it.
                    it.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            // Promo Price (optional)
            itemView.findViewById<TextView?>(R.id.textViewPromoPrice)?.also {
                // With no promo price this sets null, which a TextView shows as empty text.
                it.text = subscriptionPrice.promoPrice?.displayPrice
            }

            itemView.findViewById<TextView?>(R.id.textViewPeriod)?.also {
                val periodString =
                    it.context.getString(R.string.price_period_label, subscriptionPrice.period)
                it.text = periodString
                // Appends the selected or unselected string so screen readers announce the row's
                // selection state along with its period.
                it.contentDescription = if (subscriptionPrice.isSelected) {
                    "$periodString.\n${it.context.getString(R.string.selected)}"
                } else {
                    "$periodString.\n${it.context.getString(R.string.unselected)}"
                }
            }

            if (subscriptionPrice.savings.isNotEmpty()) {
                itemView.findViewById<TextView?>(R.id.textViewSavings)?.also {
                    it.text =
                        it.context.getString(R.string.subscription_savings, subscriptionPrice.savings)
                    it.visibility = View.VISIBLE
                }
            } else {
                itemView.findViewById<TextView?>(R.id.textViewSavings)?.also {
                    // INVISIBLE rather than GONE keeps the label's space, so rows with and without
                    // savings keep the same layout.
                    it.visibility = View.INVISIBLE
                }
            }

            val container =
                itemView.findViewById<ConstraintLayout?>(R.id.subscriptionPriceContainer)
            // The selected row drops its click listener and clickability, so tapping it again
            // fires neither refreshSelected nor onPlanClicked.
            if (subscriptionPrice.isSelected) {
                itemView.setOnClickListener(null)
                itemView.isClickable = false

                container?.also {
                    it.background = ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.bg_green_line_square,
                        null
                    )
                }

            } else {

                itemView.isClickable = true
                itemView.setOnClickListener {
                    // bindingAdapterPosition is read at tap time, so it reflects the row's current
                    // position rather than the one at bind time.
                    selectedClickListener.invoke(bindingAdapterPosition)
                    // Runs after refreshSelected, so by the time the caller is told, the items'
                    // flags already mark this position as selected.
                    onPlanClicked.invoke(bindingAdapterPosition)
                }

                container?.also {
                    it.background = ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.background_gray_line,
                        null
                    )
                }
            }

            // Smaller text and a fixed-size container on low-density screens
            if(itemView.resources.displayMetrics.density <= 1.5){
                // Without a promo price, only the regular price is resized. With a promo price,
                // the struck-through regular price uses textSize_13 and the promo price uses
                // textSize_18.
                if(subscriptionPrice.promoPrice == null) {
                    itemView.findViewById<TextView?>(R.id.textViewPrice)?.also {
                        it.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            itemView.resources.getDimension(R.dimen.textSize_20)
                        )
                    }
                }else{
                    itemView.findViewById<TextView?>(R.id.textViewPrice)?.also {
                        it.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            itemView.resources.getDimension(R.dimen.textSize_13)
                        )
                    }
                    itemView.findViewById<TextView?>(R.id.textViewPromoPrice)?.also {
                        it.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            itemView.resources.getDimension(R.dimen.textSize_18)
                        )
                    }
                }
                itemView.findViewById<TextView?>(R.id.textViewSavings)?.also {
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        itemView.resources.getDimension(R.dimen.textSize_10)
                    )
                }
                itemView.findViewById<TextView?>(R.id.textViewPeriod)?.also {
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        itemView.resources.getDimension(R.dimen.textSize_10)
                    )
                }
                // The container's layout params are cast to RecyclerView.LayoutParams before being
                // resized.
                val containerParams = container?.let {
                    it.layoutParams as RecyclerView.LayoutParams}

                // Width and height come from the same dimension, so the container becomes square.
                containerParams?.width = (itemView.resources.getDimension(R.dimen.image_size_96)).toInt()
                containerParams?.height = (itemView.resources.getDimension(R.dimen.image_size_96)).toInt()
                // Reassigning layoutParams is what makes the view pick up the new size.
                container?.layoutParams = containerParams
                container?.setPadding((itemView.resources.getDimension(R.dimen.padding_4)).toInt()
                    ,(itemView.resources.getDimension(R.dimen.padding_4)).toInt()
                    ,(itemView.resources.getDimension(R.dimen.padding_4)).toInt()
                    ,(itemView.resources.getDimension(R.dimen.padding_4)).toInt())
            }
        }

    }


    /**
     * isSelected, savings and promoPrice are var, and refreshSelected rewrites isSelected in place
     * on each tap.
     */
    data class SubscriptionPrice(
        val price: Price,
        val period: String?,
        var isSelected: Boolean,
        var savings: String = "",
        var promoPrice: Price? = null,
        val productId: String
    )

    data class Price(
        val displayPrice: String,
        val priceNumber: Long
    )

    companion object {
        private const val ITEM_VIEW_TYPE_WITH_PROMO = 0
        private const val ITEM_VIEW_TYPE_DEFAULT = 1
    }
}
