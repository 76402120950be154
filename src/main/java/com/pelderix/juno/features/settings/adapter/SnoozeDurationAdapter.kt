/*
 * Shows a single-choice list of snooze durations in a RecyclerView and keeps one stored position
 * in step with each item's isSelected flag. When a row is tapped, it checks its own radio button
 * and reports its position back to the adapter. The adapter then makes that index the only
 * selected item and rebinds every row. Finally, the tapped item is passed to the selection
 * callback, and selectedItem reads whatever sits at the stored position.
 */
package com.pelderix.juno.features.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.features.settings.view.SnoozeDurationBottomSheet.SnoozeDuration

class SnoozeDurationAdapter(
    private var items: List<SnoozeDuration>,
    private val onSnoozeOptionSelected: (SnoozeDuration) -> Unit
) : RecyclerView.Adapter<SnoozeDurationAdapter.SnoozeDurationViewHolder>() {

    /**
     * Starts at the first item already flagged selected; if none is flagged this is -1, and
     * selectedItem throws until a row is tapped.
     */
    private var selectedPos: Int = items.indexOfFirst { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnoozeDurationViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.snoozed_duration_list_item, parent, false)
        return SnoozeDurationViewHolder(view) {
            refreshSelected(it)
        }
    }

    /**
     * Clears every other flag so at most one item stays selected, then rebinds all rows so a
     * previously checked radio button is unchecked; e.g. tapping index 2 of 4 leaves only item 2
     * true and refreshes positions 0 through 3.
     */
    internal fun refreshSelected(selectedPos: Int) {
        this.selectedPos = selectedPos
        items.forEachIndexed { index, item ->
            item.isSelected = index == selectedPos
        }
        notifyItemRangeChanged(0, items.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SnoozeDurationViewHolder, position: Int) {
        holder.bind(items[position])
    }

    val selectedItem: SnoozeDuration
        get() = items[selectedPos]

    inner class SnoozeDurationViewHolder(itemView: View, val onCheckListener: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: SnoozeDuration) {
            val radioButton =
                itemView.findViewById<RadioButton>(R.id.radio_button)!!
            radioButton.isChecked = item.isSelected
            val snoozeDurationTextView =
                itemView.findViewById<TextView>(R.id.snooze_duration)!!
            snoozeDurationTextView.text = itemView.context.getString(item.content)
            // The listener is set again on every bind, so it always captures the item currently
            // shown in this recycled row.
            itemView.setOnClickListener {
                radioButton.isChecked = true
                onCheckListener(bindingAdapterPosition)
                onSnoozeOptionSelected(item)
            }
        }
    }
}
