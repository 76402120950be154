/*
 * Lists search results as checkable rows. After a click, at most one item stays checked. Each
 * holder receives a callback into refreshSelected, which rewrites isChecked on every item in
 * place, redraws all rows, and then reports the clicked item and its new state to clickListener.
 * The items are mutated directly, so the caller's list objects reflect each click.
 */
package com.pelderix.juno.features.roadsideAssistance.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel

class SearchContentAdapter(
    private var items: List<VehicleSetupViewModel.Content>,
    private val clickListener: (VehicleSetupViewModel.Content, Boolean) -> Unit
) : RecyclerView.Adapter<SearchContentAdapter.SearchContentViewHolder>() {

    private var selectedPos = RecyclerView.NO_POSITION

    init {
        // indexOfFirst returns -1 when no item is checked, which is the same value as NO_POSITION.
        selectedPos = items.indexOfFirst { it.isChecked }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchContentViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.search_content_list_item_layout, parent, false)
        return SearchContentViewHolder(itemView) { position, checked ->
            refreshSelected(position, checked)
        }
    }

    private fun refreshSelected(newPos: Int, checked: Boolean) {
        selectedPos = newPos
        // The clicked item flips and every other item becomes false. For example, with items A, B
        // and C and B checked, clicking B leaves all three unchecked, while clicking C checks only
        // C and clears B.
        items.forEachIndexed { index, content ->
            content.isChecked = (index == newPos && !content.isChecked)
        }
        // Every row is refreshed, because any of them may have just lost its check.
        notifyItemRangeChanged(0, items.size)
        // checked is the negation of the item's isChecked at bind time. It therefore matches the
        // item's new state as long as the row was bound with the item's current value.
        clickListener(items[newPos], checked)
    }

    override fun onBindViewHolder(holder: SearchContentViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    fun update(newItems: List<VehicleSetupViewModel.Content>) {
        // Later clicks set isChecked on the objects in newItems in place.
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * A nested class rather than an inner one, so holders keep no reference to the adapter and
     * reach it only through the refreshSelected lambda.
     */
    class SearchContentViewHolder(
        itemView: View,
        val refreshSelected: (Int, Boolean) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(content: VehicleSetupViewModel.Content) {
            content.image?.let {
                itemView.findViewById<ImageView>(R.id.imageViewContent)!!.setImageDrawable(it)
            }
            itemView.findViewById<TextView>(R.id.textViewContent)!!.text = content.name
            itemView.findViewById<CheckBox>(R.id.radioButtonContent)!!.isChecked = content.isChecked
            // The listener is reassigned on every bind, so it captures the content shown now.
            // bindingAdapterPosition is read at click time, not at bind time.
            itemView.setOnClickListener {
                refreshSelected(bindingAdapterPosition, !content.isChecked)
            }
        }
    }
}
