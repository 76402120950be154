/*
 * Feeds a RecyclerView with a mixed list of member rows and footer rows and turns each element
 * into a view. getItemViewType maps each element's subtype to a view-type constant,
 * onCreateViewHolder inflates the layout for that constant, and onBindViewHolder fills it from the
 * element at the same position. Member rows show an avatar, role tags, battery, location status
 * and last update, and send taps to onMemberClicked. Footer rows send taps to
 * onInviteMemberClicked. The list lives only in items, and update replaces it as a whole.
 */
package com.pelderix.juno.features.groups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.services.mapService.AppMember
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.ServiceStatus
import com.pelderix.juno.util.firstWord
import com.pelderix.juno.util.setGroupMemberAvatar

/**
 * groupService is used only to draw avatars. The two lambdas receive every tap made on the rows.
 */
class GroupMembersAdapter(
    private var items: List<GroupMemberData>,
    private var groupService: GroupService,
    private var onInviteMemberClicked: () -> Unit,
    private var onMemberClicked: (AppMember) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is one of the constants that getItemViewType returns. Any other value throws
     * ClassCastException, so a new row type needs a branch here and a matching one in
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_ITEM -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.member_list_item_layout, parent, false)
                MemberViewHolder(itemView)
            }
            ITEM_VIEW_TYPE_FOOTER -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.group_footer_list_item_layout, parent, false)
                FooterViewHolder(itemView)
            }
            else -> throw ClassCastException("Unknown viewType ${viewType}")
        }
    }

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is GroupMemberData.GroupMember -> ITEM_VIEW_TYPE_ITEM
        is GroupMemberData.Footer -> ITEM_VIEW_TYPE_FOOTER
    }

    /**
     * The casts depend on the holder having been created for this position's view type. A holder
     * that did not match its element would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MemberViewHolder -> holder.bind(items[position] as GroupMemberData.GroupMember)
            is FooterViewHolder -> holder.bind(items[position] as GroupMemberData.Footer)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Keeps the list reference it is given and asks RecyclerView to rebind every row, because no
     * per-item change information is computed.
     */
    fun update(newItems: List<GroupMemberData>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * The class is inner so that bind can reach groupService and onMemberClicked of the enclosing
     * adapter.
     */
    inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(content: GroupMemberData.GroupMember) {
            val member = content.member
            itemView.apply {
                // Avatar drawing is delegated to setGroupMemberAvatar. The member's colour pair
                // supplies the background and text colours.
                setGroupMemberAvatar(
                    groupId = member.groupId,
                    memberId = member.id,
                    isCurrentUser = member.isCurrentUser,
                    memberName = member.name,
                    imageView = findViewById<ImageView>(R.id.member_profile_picture)!!,
                    bgColor = member.colorItem.background.resource,
                    textColor = member.colorItem.text.resource,
                    groupService = groupService,
                )
                findViewById<TextView>(R.id.owner_tag)!!.visibility =
                    if (member.isOwner) View.VISIBLE else View.GONE
                // Owner ranks above admin: an owner who is also an admin shows only the owner tag,
                // so at most one tag is visible.
                findViewById<TextView>(R.id.admin_tag)!!.visibility =
                    if (member.isAdmin && !member.isOwner)
                        View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.member_name)!!.text = member.name.firstWord()
                val memberBatteryLevel = findViewById<TextView>(R.id.member_battery_level)!!
                // A null batteryLevel falls back to the unknown string. Otherwise the value is
                // converted with toInt() and formatted into battery_level.
                memberBatteryLevel.text = member.batteryLevel?.let {
                    memberBatteryLevel.context.getString(R.string.battery_level, it.toInt())
                } ?: memberBatteryLevel.context.getString(R.string.battery_level_unknown)
                // The icon goes on the start side, which is left in LTR and right in RTL layouts.
                // The zeros leave the top, end and bottom without a drawable.
                memberBatteryLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    member.batteryLevelIcon(), 0, 0, 0
                )
                with (findViewById<TextView>(R.id.member_location)!!) {
                    // NORMAL shows the address in dark grey. Permission-off, no-connection and
                    // paused show a status string in the danger colour, and no-network uses a
                    // lighter grey. Any status not listed leaves the text and colour unchanged.
                    when (member.serviceStatus) {
                        ServiceStatus.NORMAL -> {
                            text = member.getDisplayAddress()
                            setTextColor(
                                ContextCompat.getColor(
                                context,
                                R.color.adtGrey_900)
                            )
                        }
                        ServiceStatus.LOCATION_PERMISSION_OFF -> {
                            text = context.getString(R.string.service_status_location_permission_limited)
                            setTextColor(ContextCompat.getColor(
                                context,
                                R.color.adtDanger_500)
                            )
                        }
                        ServiceStatus.NO_CONNECTION -> {
                            text = context.getString(R.string.service_status_no_connection)
                            setTextColor(ContextCompat.getColor(context,
                                R.color.adtDanger_500)
                            )
                        }
                        ServiceStatus.LOCATION_PAUSED -> {
                            text = context.getString(R.string.service_status_location_sharing_paused)
                            setTextColor(ContextCompat.getColor(context,
                                R.color.adtDanger_500)
                            )
                        }
                        ServiceStatus.NO_NETWORK -> {
                            text = context.getString(R.string.service_status_no_network)
                            setTextColor(ContextCompat.getColor(context,
                                R.color.adtGrey_700)
                            )
                        }
                        else -> {

                        }
                    }
                }
                findViewById<TextView>(R.id.last_update)!!.text = member.lastTimeUpdated
                // The listener is registered again on every bind, so the lambda captures the
                // member now shown rather than the one the recycled view held before.
                setOnClickListener { onMemberClicked(member) }
            }
        }
    }

    /**
     * In a footer row the text comes from the Footer element, and a tap anywhere on the row calls
     * onInviteMemberClicked.
     */
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(content: GroupMemberData.Footer) {
            itemView.apply {
                setOnClickListener { onInviteMemberClicked() }
                findViewById<TextView>(R.id.group_footer)!!.text = content.text
            }
        }
    }

    /**
     * getItemViewType and onCreateViewHolder share these view-type ids. The only rule is that the
     * two values differ.
     */
    companion object {
        private const val ITEM_VIEW_TYPE_ITEM = 0
        private const val ITEM_VIEW_TYPE_FOOTER = 1
    }
}
