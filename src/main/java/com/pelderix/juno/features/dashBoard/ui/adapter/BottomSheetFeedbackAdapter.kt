/*
 * Lists feedback choices as single-select radio rows. The selection is held both as selectedPos
 * and as each item's selected flag. A row click reaches refreshSelected through the callback the
 * holder receives, and refreshSelected rewrites every flag and rebinds all rows. getSelectedItem
 * reads through selectedPos.
 */
package com.pelderix.juno.features.dashBoard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.FeedbackItem
import com.pelderix.juno.R

class BottomSheetFeedbackAdapter(private val items: List<FeedbackItem>) :
    RecyclerView.Adapter<BottomSheetFeedbackAdapter.FeedbackViewHolder>() {

    /**
     * Set to -1 when no item starts selected, so getSelectedItem needs a click first.
     */
    private var selectedPos = items.indexOfFirst {
        it.selected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bottom_sheet_feedback_list_item, parent, false)
        return FeedbackViewHolder(view, ::refreshSelected)
    }

    /**
     * Exactly one item ends up selected; for example, clicking row 2 of 4 sets flags false, false,
     * true, false and rebinds all four rows.
     */
    internal fun refreshSelected(selectedPos: Int) {
        this.selectedPos = selectedPos

        items.forEachIndexed { index, feedbackItem ->
            feedbackItem.selected = index == selectedPos
        }

        notifyItemRangeChanged(0, items.size)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        // The divider shows on every row except the last one.
        holder.bind(position, items[position], position != items.size - 1)
    }

    class FeedbackViewHolder(itemView: View, val onCheckListener: (Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int, item: FeedbackItem, showDivider: Boolean) {
            itemView.apply {
                findViewById<TextView>(R.id.textViewFeedback)?.text = context.getString(item.text)
                findViewById<RadioButton>(R.id.radioButton)?.isChecked = item.selected
                findViewById<View>(R.id.recyclerViewDivider)?.isVisible = showDivider

                // The listener captures the position at bind time, and every row is rebound after
                // each selection.
                setOnClickListener {
                    onCheckListener(position)
                }
            }
        }
    }

    fun getSelectedItem() = items[selectedPos]
}
