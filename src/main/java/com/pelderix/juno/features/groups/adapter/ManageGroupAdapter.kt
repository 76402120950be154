/*
 * Shows a fixed list of group-management entries as RecyclerView rows, each with an icon and a
 * title taken from string resources. Only the SHARE_LOCATION entry shows a switch, and the switch
 * state of every row comes from a single isSharingLocation flag held by the adapter. A tap hands
 * the row's entry and the switch's checked state at that moment to onItemClicked. update stores a
 * new sharing state and rebinds only the row that holds SHARE_LOCATION.
 */
package com.pelderix.juno.features.groups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.features.groups.viewModel.ManageGroupViewModel

class ManageGroupAdapter(
    private var items: List<ManageGroupViewModel.ManageGroup>,
    private var isSharingLocation: Boolean,
    private val onItemClicked: ((ManageGroupViewModel.ManageGroup, Boolean) -> Unit)?

) : RecyclerView.Adapter<ManageGroupAdapter.ManageGroupsViewHolder>() {

    inner class ManageGroupsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(content: ManageGroupViewModel.ManageGroup) = with(itemView) {
            val icon = findViewById<ImageView>(R.id.manage_group_icon)!!
            val title = findViewById<TextView>(R.id.manage_view_title)!!
            val switchLoc = findViewById<SwitchCompat>(R.id.switch_location_sharing)!!
            icon.setImageResource(content.icon)
            title.text = context.getString(content.title)
            switchLoc.visibility =
                if (content == ManageGroupViewModel.ManageGroup.SHARE_LOCATION) View.VISIBLE else View.GONE
            // This is set on every row, including rows where the switch is hidden, so a recycled
            // holder never keeps an old checked state.
            switchLoc.isChecked = isSharingLocation
            // The checked state is read when the tap happens, not when the row is bound. A null
            // callback makes the tap do nothing.
            setOnClickListener { onItemClicked?.invoke(content, switchLoc.isChecked) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ManageGroupsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.manage_groups_list_item_layout,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ManageGroupsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun update(isSharingLocation: Boolean) {
        // The flag is stored before notifying, so the rebind triggered below reads the new value.
        this.isSharingLocation = isSharingLocation
        // Only the SHARE_LOCATION row shows the switch, so only that position needs to be rebound.
        val positionOfSwitch = items.indexOf(ManageGroupViewModel.ManageGroup.SHARE_LOCATION)
        notifyItemChanged(positionOfSwitch)
    }
}
