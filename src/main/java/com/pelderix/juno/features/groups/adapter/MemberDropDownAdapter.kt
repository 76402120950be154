/*
 * Lists a group's members as tappable rows, each with an avatar and a name, and reports the tapped
 * member through onSelectedMember. Each bind first resets the photo view to a default drawable. It
 * then calls setGroupMemberAvatar with the group id, the member's id, the current-user flag, the
 * name, the colours and groupService. The member list is read-only and set in the constructor, and
 * nothing here replaces it.
 */
package com.pelderix.juno.features.groups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.services.mapService.AppMember
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.util.setGroupMemberAvatar

class MemberDropDownAdapter(
    private val groupService: GroupService,
    private val groupId: String,
    private val members: List<AppMember>,
    private val onSelectedMember: (AppMember) -> Unit
) : RecyclerView.Adapter<MemberDropDownAdapter.MemberViewHolder>() {

    inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(member: AppMember) {
            // Resetting to the default drawable first means a recycled row does not keep the
            // previous member's image if setGroupMemberAvatar leaves the view unchanged.
            itemView.findViewById<ImageView>(R.id.member_photo)!!
                .setImageResource(R.drawable.user_group_smaller)
            // Unlike the avatar strip, this call passes member.isCurrentUser through.
            itemView.setGroupMemberAvatar(
                groupId,
                member.id,
                member.isCurrentUser,
                member.name,
                itemView.findViewById<ImageView>(R.id.member_photo)!!,
                member.colorItem.background.resource,
                member.colorItem.text.resource,
                groupService
            )
            itemView.findViewById<TextView>(R.id.member_name)!!.text = member.name
            // The listener is replaced on every bind and captures the member bound now, so taps on
            // a recycled row report the right member.
            itemView.setOnClickListener {
                onSelectedMember.invoke(member)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_member_transfer_owner, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(members[position])
    }

    override fun getItemCount(): Int = members.size
}
