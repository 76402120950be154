/*
 * Drives a RecyclerView of spot rows and footer rows, using the same path from type to layout to
 * bind as the members list. Besides the item list it holds groupAlertsPaused, a group-wide flag
 * that every spot row reads when it binds. update replaces the list and updateAlertsState replaces
 * the flag, and each call forces every row to rebind. Taps go to three callbacks: a spot row to
 * onSpotClicked, its alert icon to onNotificationClicked and a footer to onAddSpotClicked.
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
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.services.mapService.SpotIconType

class GroupSpotsAdapter(
    private var items: List<GroupSpotData>,
    private var groupAlertsPaused: Boolean,
    private var onAddSpotClicked: () -> Unit,
    private var onNotificationClicked: (AppSpot) -> Unit,
    private var onSpotClicked: (AppSpot) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Footer items are inflated into HeaderViewHolder. An unknown view type throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_ITEM -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.spot_list_item_layout, parent, false)
                SpotViewHolder(itemView)
            }
            ITEM_VIEW_TYPE_FOOTER -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.group_footer_list_item_layout, parent, false)
                HeaderViewHolder(itemView)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun getItemViewType(position: Int) = when (items[position]) {
        is GroupSpotData.GroupSpot -> ITEM_VIEW_TYPE_ITEM
        is GroupSpotData.Footer -> ITEM_VIEW_TYPE_FOOTER
    }

    /**
     * Spot rows are bound with the AppSpot taken out of its GroupSpot. Both casts depend on the
     * holder matching the element's view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SpotViewHolder -> holder.bind((items[position] as GroupSpotData.GroupSpot).spot)
            is HeaderViewHolder -> holder.bind(items[position] as GroupSpotData.Footer)
        }
    }

    override fun getItemCount() = items.size

    fun update(newItems: List<GroupSpotData>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * The full rebind is needed because groupAlertsPaused is read only inside SpotViewHolder.bind.
     * Without it, visible rows would keep their old alert icons.
     */
    fun updateAlertsState(groupAlertsPaused: Boolean) {
        this.groupAlertsPaused = groupAlertsPaused
        notifyDataSetChanged()
    }

    inner class SpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(spot: AppSpot) {
            itemView.apply {
                findViewById<TextView>(R.id.spot_name)!!.text = spot.name
                findViewById<TextView>(R.id.spot_address)!!.text = spot.address

                findViewById<ImageView>(R.id.spot_icon)!!.setImageResource(spot.getIcon(SpotIconType.LINED))
                // disabled is compared with true, so a null value counts as not disabled and gets
                // the blue chevron.
                if (spot.disabled == true) {
                    findViewById<ImageView>(R.id.chevron)!!.setImageResource(R.drawable.ic_lock_small)
                } else {
                    findViewById<ImageView>(R.id.chevron)!!.setImageResource(R.drawable.ic_chevron_right_blue)
                }
                setOnClickListener { onSpotClicked(spot) }

                // The view is looked up without !!, so a row whose layout has no alerts_state
                // skips the whole alert block instead of throwing.
                val alertsState = findViewById<ImageView>(R.id.alerts_state)
                if (alertsState != null) {
                    // A disabled spot hides the alert icon. An enabled spot sets it visible again,
                    // because a recycled view may have been hidden by an earlier bind.
                    if (spot.disabled == true) {
                        alertsState.visibility = View.GONE
                    } else {
                        alertsState.visibility = View.VISIBLE
                        // Paused group alerts take precedence over a spot's muted triggers
                        var bgResource = R.drawable.button_new_color_regular_default
                        var stateResource = R.drawable.ic_notification_white
                        if (groupAlertsPaused) {
                            bgResource = R.drawable.bg_gray_rounded
                            stateResource = R.drawable.ic_snooze_notifications_gray
                        } else {
                            // Only true mutes, while false or null keep the default button and
                            // bell. Example: with paused false and muted true the row gets the
                            // gray background with the notifications-off icon. With paused true it
                            // gets the snooze icon whatever muted is.
                            when (spot.mutedActionTriggers) {
                                true -> {
                                    bgResource = R.drawable.bg_gray_rounded
                                    stateResource = R.drawable.ic_notifications_off_small
                                }
                                else -> {}
                            }
                        }
                        // Both drawables are set on every bind, so the view shows this spot's
                        // state rather than the state of whichever spot it showed before.
                        alertsState.background = ContextCompat.getDrawable(alertsState.context, bgResource)
                        alertsState.setImageDrawable(ContextCompat.getDrawable(alertsState.context, stateResource))
                        alertsState.setOnClickListener { onNotificationClicked(spot) }
                    }
                }
            }
        }
    }

    /**
     * Despite its name, this holder binds Footer elements: it shows their text and sends taps to
     * onAddSpotClicked.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(footer: GroupSpotData.Footer) {
            itemView.apply {
                setOnClickListener { onAddSpotClicked() }
                findViewById<TextView>(R.id.group_footer)!!.text = footer.text
            }
        }
    }

    /**
     * These are private view-type ids shared by getItemViewType and onCreateViewHolder in this
     * class.
     */
    companion object {
        private const val ITEM_VIEW_TYPE_ITEM = 0
        private const val ITEM_VIEW_TYPE_FOOTER = 1
    }
}
