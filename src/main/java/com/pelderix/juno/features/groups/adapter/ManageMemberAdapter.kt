/*
 * Lists member-management entries as rows, using the same item layout and view ids as the
 * group-management list. Each row shows the entry's icon and title resources. Binding looks the
 * views up by id each time and sets a click listener that passes the bound entry to onItemClicked,
 * and a null callback makes taps do nothing. The items list is set in the constructor and never
 * replaced.
 */
package com.pelderix.juno.features.groups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.features.groups.viewModel.ManageMemberViewModel

class ManageMemberAdapter(
    private var items: List<ManageMemberViewModel.ManageMember>,
    private var onItemClicked: ((ManageMemberViewModel.ManageMember) -> Unit)?

) : RecyclerView.Adapter<ManageMemberAdapter.ManageMemberViewHolder>() {

    inner class ManageMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ManageMemberViewModel.ManageMember) = with(itemView) {
            val icon = findViewById<ImageView>(R.id.manage_group_icon)!!
            val title = findViewById<TextView>(R.id.manage_view_title)!!
            icon.setImageResource(item.icon)
            title.text = context.getString(item.title)
            // The listener captures the item from this bind, so a recycled holder reports the
            // entry it currently shows.
            setOnClickListener { onItemClicked?.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ManageMemberViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.manage_groups_list_item_layout,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ManageMemberViewHolder, position: Int) {
        holder.bind(items[position])
    }

}
