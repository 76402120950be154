/*
 * Shows a row of member avatars for one group, capped at maxItemsToShow. getItemCount limits how
 * many positions exist. For each position, bind decides whether to draw that member's avatar
 * through setGroupMemberAvatar, using the group id, the member's colours and groupService, or to
 * draw a generated "+N" badge that stands for the members who don't fit. The caller passes in the
 * item layout, and that layout must contain imageViewEmergencyContactsPicture.
 */
package com.pelderix.juno.features.groups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pelderix.juno.R
import com.pelderix.juno.services.mapService.AppMember
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.util.AvatarSpecs
import com.pelderix.juno.util.createAvatar
import com.pelderix.juno.util.getContactRoundedDrawable
import com.pelderix.juno.util.setGroupMemberAvatar

class MemberAvatarAdapter(
    private val groupId: String,
    private val groupService: GroupService,
    private var members: List<AppMember>,
    private var maxItemsToShow: Int,
    private val layout: Int

) : RecyclerView.Adapter<MemberAvatarAdapter.MemberAvatarViewHolder>() {

    /**
     * The holder is inner so that bind can read the adapter's members, cap, groupId and
     * groupService.
     */
    inner class MemberAvatarViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(member: AppMember) = with(itemView) {
            val imageViewEmergencyContactsPicture =
                this.findViewById<ImageView>(R.id.imageViewEmergencyContactsPicture)!!
            // The last visible slot shows a "+N" counter when more members exist than can be shown
            if(bindingAdapterPosition >= maxItemsToShow - 1 && bindingAdapterPosition != members.lastIndex){
                // Example: with 7 members and a cap of 4, only positions 0 to 3 exist. Position 3
                // passes the test (3 ≥ 3 and 3 ≠ 6), so this value is 3 and the badge reads "+4":
                // the three members past the cap plus the one whose slot the badge takes.
                val addedMembersCount = (members.size - maxItemsToShow )
                imageViewEmergencyContactsPicture.setImageDrawable(
                    getContactRoundedDrawable(
                        context,
                        createAvatar(
                            context,
                            AvatarSpecs(
                                text ="+${addedMembersCount + 1}",
                                R.dimen.contact_avatar_size_32,
                                R.dimen.contact_avatar_size_32,
                                backgroundColor = R.color.adtPrimary_100,
                                textSize =R.dimen.textSize_15,
                                textColor = R.color.colorPrimary,
                                fontFamily =R.font.brown_regular
                            )

                        )
                    )
                )

            }else{
                // Unlike the drop-down adapter, the third argument here is always false instead of
                // member.isCurrentUser.
                setGroupMemberAvatar(
                        groupId,
                        member.id,
                        false,
                        member.name,
                        imageViewEmergencyContactsPicture,
                        member.colorItem.background.resource,
                        member.colorItem.text.resource,
                        groupService
                )
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MemberAvatarViewHolder(
            LayoutInflater.from(parent.context).inflate(
                layout,
                parent,
                false
            )
        )

    /**
     * When every member fits, every member is shown. Otherwise the count stops at the cap.
     * Example: with 4 members and a cap of 4, there are 4 positions, and position 3 equals
     * members.lastIndex, so it draws a real avatar, not a badge.
     */
    override fun getItemCount(): Int {
        return if(maxItemsToShow >= members.size) members.size else maxItemsToShow
    }

    /**
     * The member at the badge position is still passed in, but bind does not draw that member.
     */
    override fun onBindViewHolder(holder: MemberAvatarViewHolder, position: Int) =
        holder.bind(members[position])


}
