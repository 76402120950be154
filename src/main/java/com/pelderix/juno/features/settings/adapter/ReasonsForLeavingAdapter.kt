/*
 * Lists checkable reasons, each row showing a string resource and a checkbox. A tap on a row flips
 * both the checkbox and the item's isChecked flag, calls onReasonClicked, then rebinds the row.
 * The selection lives in the AccountDeletionReason objects the caller passed in, which are changed
 * in place, so the caller reads the choices back from its own list.
 */
package com.pelderix.juno.features.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R

class ReasonsForLeavingAdapter(private val items: List<AccountDeletionReason>,
                               private val onReasonClicked: () -> Unit) :
    RecyclerView.Adapter<ReasonsForLeavingAdapter.ReasonsViewHolder>() {

    /**
     * isChecked is a var so the row click can flip it in place. The adapter holds no separate
     * selection copy.
     */
    data class AccountDeletionReason(@StringRes val reason: Int,
                                     var isChecked: Boolean)

    inner class ReasonsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(reason: AccountDeletionReason){
            itemView.findViewById<TextView>(R.id.textview_reason)?.text =
                itemView.resources.getString(reason.reason)
            // The `!!` throws if the inflated layout has no checkbox_reason view.
            val checkbox = itemView.findViewById<CheckBox>(R.id.checkbox_reason)!!
            // The view is set from the model on each bind, so a recycled row never keeps another
            // item's check state.
            checkbox.isChecked = reason.isChecked

            itemView.setOnClickListener {
                checkbox.isChecked = !checkbox.isChecked
                // The model is flipped separately from the view. Both start equal after bind, so
                // they stay in step.
                reason.isChecked = !reason.isChecked
                // The callback takes no arguments, so the caller must scan the items list to learn
                // what changed.
                onReasonClicked.invoke()
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reasons_for_leaving_list_item, parent, false)
        return ReasonsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ReasonsViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
