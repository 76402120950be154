/*
 * Renders a mixed list of header, benefit and footer entries in a RecyclerView. Each entry's
 * subtype maps to an int view type, which picks the layout to inflate, and binding casts the entry
 * back to the subtype its holder expects, so these three mappings must stay in step. Benefit rows
 * keep their expanded state in the item objects themselves: a click flips it, and the row is
 * redrawn through notifyItemChanged. Footer text can carry a tappable link whose value is handed
 * to the onFooterLinkClicked callback.
 */
package com.pelderix.juno.features.subscriptions.adapter

import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.util.animateChevronRotation
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.singleClickAction
import com.pelderix.juno.util.FormatUtils

/**
 * items is replaced wholesale by update; onFooterLinkClicked receives the link string of the first
 * footer description when its span is tapped.
 */
class UpgradeBenefitsAdapter(
    private var items: List<BenefitDataItem>,
    private val onFooterLinkClicked: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These constants join getItemViewType to onCreateViewHolder; a value returned by one must
         * have a branch in the other, or creation throws.
         */
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
        private const val ITEM_VIEW_TYPE_FOOTER = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.benefit_header_list_item, parent, false)
                HeaderViewHolder(view)
            }
            ITEM_VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.benefit_list_item_layout, parent, false)
                BenefitViewHolder(view)
            }
            ITEM_VIEW_TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.benefit_footer_list_item_layout, parent, false)
                FooterViewHolder(view)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so every BenefitDataItem subtype must be matched here; a new
        // subtype will not compile until it gets a view type.
        return when (items[position]) {
            is BenefitDataItem.Header -> ITEM_VIEW_TYPE_HEADER
            is BenefitDataItem.Benefit -> ITEM_VIEW_TYPE_ITEM
            is BenefitDataItem.Footer -> ITEM_VIEW_TYPE_FOOTER
        }
    }

    /**
     * The casts hold because each holder type is only created for the matching view type; a holder
     * of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind(items[position] as BenefitDataItem.Header)
            }
            is BenefitViewHolder -> {
                holder.bind(items[position] as BenefitDataItem.Benefit)
            }
            is FooterViewHolder -> {
                holder.bind(items[position] as BenefitDataItem.Footer)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * After this call the list holds only Benefit entries, so no header or footer row is shown;
     * notifyDataSetChanged rebinds every visible row.
     */
    fun update(newItems: List<BenefitDataItem.Benefit>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every lookup uses !!, so the header layout must contain all these ids or binding throws
         * a NullPointerException.
         */
        fun bind(content: BenefitDataItem.Header) {
            val root = itemView

            root.findViewById<ImageView>(R.id.imageViewTopIcon)!!.setImageResource(content.icon)

            root.findViewById<TextView>(R.id.textViewUpsellTitle)!!.apply {
                setText(content.title)
                headingForAccessibility()
            }

            root.findViewById<TextView>(R.id.textViewUpsellDescription)!!.setText(content.primaryDescription)
            root.findViewById<ImageView>(R.id.imageViewUpsell)!!.setImageResource(content.image)

            val secondaryRes = content.secondaryDescription
            // A null secondary description is hidden with GONE, so it takes no space in the
            // layout.
            if (secondaryRes != null) {
                root.findViewById<TextView>(R.id.textViewUpsellDescriptionSecondary)!!
                    .setText(secondaryRes)
            } else {
                root.findViewById<TextView>(R.id.textViewUpsellDescriptionSecondary)!!.visibility =
                    View.GONE
            }

            // Close button handling:
            // - If `closeButtonAction` is provided, show the button and wire it up.
            // - Otherwise hide the button.
            var closeButton: View? = null
            val closeAction: (() -> Unit)? = content.closeButtonAction
            // closeButton stays null both when there is no action and when the layout lacks the
            // button; the hide step below covers both cases.
            if (closeAction != null) {
                closeButton = root.findViewById<ImageButton>(R.id.buttonCloseUpsell)
                if (closeButton != null) {
                    closeButton.visibility = View.VISIBLE
                    closeButton.setOnClickListener { closeAction() }
                }
            }
            if (closeButton == null) {
                // INVISIBLE, not GONE, keeps the button's space so the rest of the header does not
                // shift.
                root.findViewById<ImageButton>(R.id.buttonCloseUpsell)!!.visibility = View.INVISIBLE
            }

            // Minor layout margin adjustments for low-density screens
            val density = root.resources.displayMetrics.density
            // Only screens at density 1.5 or below are adjusted, e.g. mdpi at 1.0 and hdpi at 1.5;
            // xhdpi at 2.0 keeps the layout's own margins.
            if (density <= 1.5f) {
                val desc = root.findViewById<TextView>(R.id.textViewUpsellDescription)!!
                // The nullable cast yields null only when there are no layout params; params of
                // another class would throw ClassCastException. Assigning them back makes the view
                // apply the new margins.
                val lp1 = desc.layoutParams as ConstraintLayout.LayoutParams?
                lp1?.topMargin = desc.resources.getDimension(R.dimen.margin_8).toInt()
                lp1?.leftMargin = desc.resources.getDimension(R.dimen.margin_24).toInt()
                lp1?.rightMargin = desc.resources.getDimension(R.dimen.margin_24).toInt()
                desc.layoutParams = lp1

                val secondary = root.findViewById<TextView>(R.id.textViewUpsellDescriptionSecondary)!!
                val lp2 = secondary.layoutParams as ConstraintLayout.LayoutParams?
                lp2?.topMargin = secondary.resources.getDimension(R.dimen.margin_8).toInt()
                lp2?.leftMargin = secondary.resources.getDimension(R.dimen.margin_24).toInt()
                lp2?.rightMargin = secondary.resources.getDimension(R.dimen.margin_24).toInt()
                secondary.layoutParams = lp2
            }
        }
    }

    inner class BenefitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(content: BenefitDataItem.Benefit) {
            val root = itemView
            root.findViewById<ImageView>(R.id.imageViewBenefits)!!.setImageResource(content.icon)
            root.findViewById<TextView>(R.id.textViewBenefits)!!.setText(content.title)

            val description = root.findViewById<TextView>(R.id.textViewBenefitsDetails)!!
            description.setText(content.description)

            // The label passed to singleClickAction is the opposite of the current state: collapse
            // while expanded, expand while collapsed.
            if (content.isExpanded) {
                root.singleClickAction(root.context.getString(R.string.collapse))
                description.visibility = View.VISIBLE
            } else {
                root.singleClickAction(root.context.getString(R.string.expand))
                description.visibility = View.GONE
            }

            // Bring the chevron in line with the item's expanded state, as a recycled view may
            // still run the endless rotation of another, expanded benefit.
            root.findViewById<ImageView>(R.id.imageViewChevron)?.apply {
                // Only an endless animation is cleared on a collapsed row; a finite animation is
                // left to finish.
                if (content.isExpanded) animateChevronRotation(true)
                else if (animation?.repeatCount == Animation.INFINITE) clearAnimation()
            }

            // Position 1 is the first row after position 0, so with a header at position 0 the
            // first benefit shows no divider above it; INVISIBLE keeps the divider's space.
            root.findViewById<View>(R.id.divider)!!.visibility =
                if (bindingAdapterPosition == 1) View.INVISIBLE else View.VISIBLE

            root.setOnClickListener(
                View.OnClickListener {
                    // The flag is changed on the item object, so the state survives scrolling and
                    // recycling, because every later bind reads it from there.
                    content.isExpanded = !content.isExpanded
                    if (content.isExpanded) {
                        root.context.announceCurrentScreen(R.string.expanded)
                    } else {
                        root.context.announceCurrentScreen(R.string.collapsed)
                    }
                    // The chevron is animated right away, before the rebind below sets the
                    // description's visibility.
                    root.findViewById<ImageView>(R.id.imageViewChevron)?.animateChevronRotation(
                        content.isExpanded
                    )
                    // bindingAdapterPosition is read at click time, so it points at the row's
                    // current position. Rebinding runs bind again, which shows or hides the
                    // description; the scroll then brings the row into view.
                    notifyItemChanged(bindingAdapterPosition)
                    (root.parent as RecyclerView).smoothScrollToPosition(bindingAdapterPosition)
                }
            )
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(content: BenefitDataItem.Footer) {
            val root = itemView

            // At most two descriptions are shown. Each footer view is only made VISIBLE when its
            // entry exists, so missing entries leave the layout's own visibility.
            if (content.descriptions.isNotEmpty()) {
                val first = root.findViewById<TextView>(R.id.footerDescription_1)
                first?.let { textView ->
                    val descriptionData = content.descriptions[0] as FooterDescriptionData
                    if (descriptionData.link.isNotEmpty()) {
                        // Tapping the span sends the link to the adapter's callback; drawing
                        // underlines the linked text and sets its typeface from a font resource.
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                onFooterLinkClicked(descriptionData.link)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = true
                                textView.context?.let { ds.typeface = ResourcesCompat.getFont(it, R.font.brown_regular) }
                            }
                        }

                        // Without LinkMovementMethod the TextView does not send taps to the
                        // ClickableSpan.
                        textView.movementMethod = LinkMovementMethod.getInstance()
                        val spannableString = SpannableString(textView.context.getString(descriptionData.info))
                        // infoLink must be non-null whenever link is non-empty. Its text is the
                        // part of info that gets the spans: first the clickable span, then a
                        // foreground colour, each applied through FormatUtils.setFormatSpan with
                        // the same target text.
                        val privacyLink = textView.context.getString(descriptionData.infoLink!!)
                        textView.text = FormatUtils.setFormatSpan(
                            FormatUtils.setFormatSpan(
                                spannableString,
                                arrayOf(privacyLink),
                                arrayOf<CharacterStyle>(clickableSpan)
                            ),
                            arrayOf(privacyLink),
                            arrayOf<CharacterStyle>(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(textView.context, R.color.adtGrey_900)
                                )
                            )
                        )
                    } else {
                        // With no link, info is set as plain text.
                        textView.setText(descriptionData.info)
                    }
                    textView.visibility = View.VISIBLE
                }
            }

            if (content.descriptions.size > 1) {
                val second = root.findViewById<TextView>(R.id.footerDescription_2)
                second?.let {
                    // The second description is always shown as plain text; any link it carries is
                    // not used.
                    it.setText((content.descriptions[1] as FooterDescriptionData).info)
                    it.visibility = View.VISIBLE
                }
            }
        }

    }
}
