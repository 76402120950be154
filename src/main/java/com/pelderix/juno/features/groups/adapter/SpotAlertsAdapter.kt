/*
 * Lists spot alerts, one per group member, each with an arrives checkbox, a leaves checkbox and a
 * combined checkbox for both. A click flips the checkboxes, writes the new state straight into the
 * SpotAlert object, calls onAlertsClicked and rebinds the row so the combined checkbox's drawable
 * follows. While isEnabled is false the checkboxes are dimmed and their click listeners are
 * removed. enable and update change the flag or the list and then rebind every row.
 */
package com.pelderix.juno.features.groups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.SpotAlert
import com.pelderix.juno.util.setGroupMemberAvatar

/**
 * The click handlers change the SpotAlert objects in items, so whoever holds the same objects
 * reads the user's choices from them once onAlertsClicked fires.
 */
class SpotAlertsAdapter(
    private var items: List<SpotAlert>,
    private var groupService: GroupService,
    private var isEnabled: Boolean,
    private val onAlertsClicked: () -> Unit,
) :
    RecyclerView.Adapter<SpotAlertsAdapter.SpotAlertsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotAlertsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.pelderix.juno.R.layout.spot_alert_list_item_layout, parent, false)
        return SpotAlertsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SpotAlertsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SpotAlertsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: SpotAlert) {
            itemView.apply {

                val groupId = item.groupId
                val memberId = item.memberId
                val myUser = item.isCurrentUser
                val memberUserName = item.memberName
                // The avatar view gets the member's ids, name and the item's background and text
                // color resources, with groupService passed on to the avatar helper.
                setGroupMemberAvatar(
                    groupId,
                    memberId,
                    myUser,
                    memberUserName,
                    findViewById(com.pelderix.juno.R.id.member_avatar)!!,
                    item.colorItem.background.resource,
                    item.colorItem.text.resource,
                    groupService
                )

                findViewById<TextView>(com.pelderix.juno.R.id.member_name)!!.text = item.memberName

                val arrivesCheckBox = findViewById<CheckBox>(com.pelderix.juno.R.id.arrives_check_box)!!
                arrivesCheckBox.isChecked = item.isActionArrives
                val arrivesLayout = findViewById<ConstraintLayout>(com.pelderix.juno.R.id.arrives_layout)!!
                // Both branches set alpha and the listener because row views are reused: without
                // clearing the listener, a row last bound while enabled would stay clickable after
                // enable(false).
                if (isEnabled) {
                    arrivesCheckBox.alpha = 1f
                    arrivesLayout.setOnClickListener {
                        arrivesCheckBox.isChecked = !arrivesCheckBox.isChecked
                        item.isActionArrives = arrivesCheckBox.isChecked
                        onAlertsClicked()
                        // Rebinding the row recomputes the combined checkbox drawable from the new
                        // arrives and leaves states; bindingAdapterPosition is read at click time,
                        // not captured at bind.
                        notifyItemChanged(bindingAdapterPosition)
                    }
                } else {
                    arrivesCheckBox.alpha = .5f
                    arrivesLayout.setOnClickListener(null)
                }

                val leavesCheckBox = findViewById<CheckBox>(com.pelderix.juno.R.id.leaves_check_box)!!
                leavesCheckBox.isChecked = item.isActionLeaves
                val leavesLayout = findViewById<ConstraintLayout>(com.pelderix.juno.R.id.leaves_layout)!!
                if (isEnabled) {
                    leavesCheckBox.alpha = 1f
                    leavesLayout.setOnClickListener {
                        leavesCheckBox.isChecked = !leavesCheckBox.isChecked
                        item.isActionLeaves = leavesCheckBox.isChecked
                        onAlertsClicked()
                        notifyItemChanged(bindingAdapterPosition)
                    }
                } else {
                    leavesCheckBox.alpha = .5f
                    leavesLayout.setOnClickListener(null)
                }

                val checkboxGeneral = findViewById<CheckBox>(com.pelderix.juno.R.id.checkbox_general)!!
                // Three looks come from two flags: both checked gives the checked drawable,
                // neither gives unchecked, and exactly one gives indeterminate.
                checkboxGeneral.buttonDrawable =
                    if (leavesCheckBox.isChecked && arrivesCheckBox.isChecked) {
                        ContextCompat.getDrawable(
                            context,
                            com.pelderix.juno.R.drawable.ic_checkbox_square_checked
                        )
                    } else if (leavesCheckBox.isChecked == false && arrivesCheckBox.isChecked == false) {
                        ContextCompat.getDrawable(context, com.pelderix.juno.R.drawable.ic_checkbox_square_unchecked)
                    } else {
                        ContextCompat.getDrawable(
                            context,
                            com.pelderix.juno.R.drawable.ic_checkbox_square_indeterminate
                        )
                    }

                val topLayout = findViewById<ConstraintLayout>(com.pelderix.juno.R.id.top_layout)!!
                if (isEnabled) {
                    checkboxGeneral.alpha = 1f
                    topLayout.setOnClickListener {
                        // Partially checked: check both; otherwise toggle both together.
                        if (leavesCheckBox.isChecked xor arrivesCheckBox.isChecked) {
                            // Example: with arrives on and leaves off, xor is true, so both end on
                            // rather than swapping to arrives off and leaves on.
                            leavesCheckBox.isChecked = true
                            item.isActionLeaves =
                                leavesCheckBox.isChecked
                            arrivesCheckBox.isChecked = true
                            item.isActionArrives =
                                arrivesCheckBox.isChecked
                        } else {
                            // In this branch both flags are equal, so flipping each keeps them
                            // equal: both off become both on, and both on become both off.
                            leavesCheckBox.isChecked = !leavesCheckBox.isChecked
                            item.isActionLeaves =
                                leavesCheckBox.isChecked
                            arrivesCheckBox.isChecked = !arrivesCheckBox.isChecked
                            item.isActionArrives =
                                arrivesCheckBox.isChecked
                        }
                        onAlertsClicked()
                        notifyItemChanged(bindingAdapterPosition)
                    }
                } else {
                    checkboxGeneral.alpha = .5f
                    topLayout.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Replaces the list reference and rebinds every row, since no per-item difference is computed.
     */
    fun update(newItems: List<SpotAlert>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    /**
     * Rebinding all rows makes each bind reapply the alpha and add or clear the click listeners
     * for the new flag.
     */
    fun enable(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        notifyDataSetChanged()
    }
}
