/*
 * RecyclerView adapter that shows one row per AppGroup with its name, a pluralised member count
 * and a horizontal strip of member avatars. It starts from the GroupService's current group list,
 * and the caller replaces the list through update. Each row passes its group id to the click
 * callback. The same GroupService is handed to every nested MemberAvatarAdapter.
 */
package com.pelderix.juno.features.groups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.features.sos.util.OverlapItemDecorator
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.services.mapService.GroupService

class GroupAdapter(
    private val groupService: GroupService,
    private var onGroupClicked: (groupId: String) -> Unit,
) :
    RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {

    /**
     * This is a snapshot taken once at construction. Later changes to the service's groups reach
     * this adapter only through update.
     */
    private var groups: List<AppGroup> = groupService.groups.value

    fun update(newItems: List<AppGroup>) {
        groups = newItems
        // Every row is rebound, because the new list is not diffed against the old one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.group_list_item_layout, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(groups[position])
    }

    override fun getItemCount(): Int = groups.size

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(group: AppGroup) {
            // The !! throws if the inflated row layout lacks this id.
            itemView.findViewById<TextView>(R.id.group_name)!!.text = group.name
            // The plural form is chosen by count, and the count is then formatted into it. For
            // example, 3 members selects the form for 3 and inserts 3.
            itemView.findViewById<TextView>(R.id.group_size)!!.text =
                String.format(
                    itemView.resources.getQuantityString(
                        R.plurals.numberOfMembers,
                        group.members.size,
                    ),
                    group.members.size,
                )
            val recyclerView: RecyclerView =
                itemView.findViewById<RecyclerView>(R.id.recycler_view_group_members_pictures)!!
                    .apply {
                        layoutManager =
                            LinearLayoutManager(
                                context,
                                LinearLayoutManager.HORIZONTAL,
                                false,
                            )
                    }

            // A new avatar adapter is built on every bind, so a recycled row never shows a
            // previous group's members.
            recyclerView.adapter =
                MemberAvatarAdapter(
                    group.id,
                    groupService,
                    group.members,
                    4,
                    R.layout.emergency_contacts_button_list_item,
                )
            // Bind runs again each time a holder is recycled, so this check stops decorations from
            // stacking up on the same RecyclerView.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(
                OverlapItemDecorator(
                    -recyclerView.resources
                        .getDimension(R.dimen.overlap_item_decorator_emergency_contacts).toInt(),
                ),
            )
            // The listener is replaced on every bind, so a click reports the group currently bound
            // and not an earlier one.
            itemView.setOnClickListener {
                onGroupClicked(group.id)
            }
        }
    }
}
